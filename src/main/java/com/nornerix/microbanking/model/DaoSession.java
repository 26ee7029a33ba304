/*
 * Holds one DAO per entity for a single session. Each DAO gets its own copy of the master's
 * configuration, so identity caches are not shared between sessions. clear empties those caches,
 * after which reads build fresh objects.
 */
package com.nornerix.microbanking.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig accountDetailDaoConfig;
    private final DaoConfig tokenResponseDaoConfig;

    private final AccountDetailDao accountDetailDao;
    private final TokenResponseDao tokenResponseDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The configuration is cloned before initIdentityScope, so the scope set here belongs to
        // this session only; the lookup needs DaoMaster to have registered the class.
        accountDetailDaoConfig = daoConfigMap.get(AccountDetailDao.class).clone();
        accountDetailDaoConfig.initIdentityScope(type);

        tokenResponseDaoConfig = daoConfigMap.get(TokenResponseDao.class).clone();
        tokenResponseDaoConfig.initIdentityScope(type);

        accountDetailDao = new AccountDetailDao(accountDetailDaoConfig, this);
        tokenResponseDao = new TokenResponseDao(tokenResponseDaoConfig, this);

        // Lets the base session's generic methods find the DAO for each entity class.
        registerDao(AccountDetail.class, accountDetailDao);
        registerDao(TokenResponse.class, tokenResponseDao);
    }

    public void clear() {
        accountDetailDaoConfig.clearIdentityScope();
        tokenResponseDaoConfig.clearIdentityScope();
    }

    public AccountDetailDao getAccountDetailDao() {
        return accountDetailDao;
    }

    public TokenResponseDao getTokenResponseDao() {
        return tokenResponseDao;
    }

}
