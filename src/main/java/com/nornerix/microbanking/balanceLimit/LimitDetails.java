package com.nornerix.microbanking.balanceLimit;

/**
 * The customer's transaction limits. This code only passes the type around.
 */
public class LimitDetails {
}
