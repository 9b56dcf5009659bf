/*
 * Gives today's date from the system clock in the default time zone.
 */
package composedate;

import j3.c1_2;

import java.time.LocalDate;

/** Dates read while composing. */
public final class ComposeDates {
    public static LocalDate today(c1_2 composer) {
        return LocalDate.now();
    }
}
