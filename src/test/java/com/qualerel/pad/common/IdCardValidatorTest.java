/*
 * Checks with JUnit 4 that IdCardValidator accepts an ID number only when it has 18 characters, a
 * real birth date and a matching check digit, takes real past birthdays padded or not, and counts
 * age only by the birthdays reached by a given day.
 */
package com.qualerel.pad.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class IdCardValidatorTest {
    private final IdCardValidator validator = new IdCardValidator();

    @Test
    public void idCardNeedsLengthBirthDateAndCheckDigit() {
        // Under the national ID weights 7 9 10 5 8 4 2 1 6 3 7 9 10 5 8 4 2, the first 17 digits
        // sum to 167; 167 mod 11 is 2, which maps to X, so the next line's 1 must fail.
        assertTrue(validator.isValidIdCard("11010519491231002X"));
        assertTrue(validator.isValidIdCard("11010519491231002x"));
        assertTrue(validator.isValidIdCard("440304200002291236"));
        assertFalse(validator.isValidIdCard("110105194912310021"));
        assertFalse(validator.isValidIdCard("11010519491231002"));
        assertFalse(validator.isValidIdCard("1101051949123100X2"));
        // The date 2001-02-29 does not exist because 2001 is not a leap year, while 2000-02-29
        // above does.
        assertFalse(validator.isValidIdCard("440304200102291236"));
        assertFalse(validator.isValidIdCard(null));
    }

    @Test
    public void birthdayMustBeARealPastDate() {
        assertTrue(validator.isValidBirthday("1990-1-5"));
        assertFalse(validator.isValidBirthday("1990-02-30"));
        assertFalse(validator.isValidBirthday((Calendar.getInstance().get(Calendar.YEAR) + 1) + "-01-01"));
        assertFalse(validator.isValidBirthday("abc"));
    }

    @Test
    public void ageCountsOnlyBirthdaysReached() {
        // GregorianCalendar months count from 0, so JUNE, 14 is the day before the 15th birthday
        // and gives 11, not 12.
        assertEquals(11, validator.getAgeAt("2000-06-15", new GregorianCalendar(2012, Calendar.JUNE, 14)));
        assertEquals(12, validator.getAgeAt("2000-06-15", new GregorianCalendar(2012, Calendar.JUNE, 15)));
        assertEquals(1, validator.getAgeAt("2010-12-31", new GregorianCalendar(2012, Calendar.JANUARY, 1)));
    }
}
