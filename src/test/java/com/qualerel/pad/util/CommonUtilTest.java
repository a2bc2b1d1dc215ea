/*
 * Checks with JUnit 4 the static format checks in CommonUtil: an 11-digit mobile number, a plain
 * email address, a letters-and-digits password and a Luhn-valid card number. Each case changes
 * only one thing from a passing value, so a failure points to a single rule.
 */
package com.qualerel.pad.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CommonUtilTest {

    @Test
    public void mobileNumberIsElevenDigitsFromThirteenToNineteen() {
        assertTrue(CommonUtil.isMobileNumber("13812345678"));
        // This fails only on its second digit 2, which is below the range 3 to 9.
        assertFalse(CommonUtil.isMobileNumber("12812345678"));
        assertFalse(CommonUtil.isMobileNumber("1381234567"));
        assertFalse(CommonUtil.isMobileNumber("138123456789"));
        assertFalse(CommonUtil.isMobileNumber("1381234567a"));
    }

    @Test
    public void emailNeedsNameAtAndDottedDomain() {
        // The dot and plus in the name and the extra subdomain must all be allowed.
        assertTrue(CommonUtil.isValidEmail("li.ming+pad@mail.example.cn"));
        assertFalse(CommonUtil.isValidEmail("liming@example"));
        assertFalse(CommonUtil.isValidEmail("liming.example.cn"));
        assertFalse(CommonUtil.isValidEmail("li ming@example.cn"));
    }

    @Test
    public void passwordTakesOnlyLettersAndDigits() {
        assertTrue(CommonUtil.isValidPassword("abc123"));
        assertFalse(CommonUtil.isValidPassword("abc 123"));
        assertFalse(CommonUtil.isValidPassword("abc_123"));
    }

    @Test
    public void cardNumberPassesTheLuhnCheck() {
        assertTrue(CommonUtil.isLuhnValid("4111111111111111"));
        // Doubling every second digit from the right (1→2, 8→7, 3→6, 2→4, 9→9), the sum is 70, and
        // 70 mod 10 is 0.
        assertTrue(CommonUtil.isLuhnValid("79927398713"));
        assertFalse(CommonUtil.isLuhnValid("4111111111111112"));
        // These are the same digits that pass above, so only the hyphens make it fail.
        assertFalse(CommonUtil.isLuhnValid("4111-1111-1111-1111"));
    }
}
