package com.nornerix.microbanking.model;

/**
 * A mini statement. The code only names the type.
 */
public class MiniStatementDetail {
}
