/*
 * A greenDAO entity holding one stored token as three fields: the row key, the access token and
 * its type. TokenResponseDao maps them to columns and rebuilds a row through the three-argument
 * constructor.
 */
package com.nornerix.microbanking.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The OAuth token stored after login. The first row is sent as the Authorization header.
 */
@Entity
public class TokenResponse {

    /**
     * Left null on a new object, so the DAO binds no key. The insert then assigns a row id, and
     * updateKeyAfterInsert writes it back here.
     */
    @Id
    private Long id;
    private String accessToken;
    private String tokenType;

    public TokenResponse(Long id, String accessToken, String tokenType) {
        this.id = id;
        this.accessToken = accessToken;
        this.tokenType = tokenType;
    }

    public TokenResponse() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }
}
