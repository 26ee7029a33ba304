package com.nornerix.microbanking.model;

/**
 * A saved fund-transfer beneficiary. The code only passes lists of it around.
 */
public class BeneficiaryDetail {
}
