/*
 * Reads clock fields from one Calendar snapshot, taken when the object is built, so every getter
 * reports that same moment rather than the live time. The fields are printed or folded into one
 * minute count.
 */
package archery.utilities;

import java.util.Calendar;

public class TimeFetcher {

    /**
     * Captured once at construction and never refreshed, so make a new instance for a new reading.
     */
    Calendar calendar = Calendar.getInstance();

    public int getHours() {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public int getMinutes() {
        return calendar.get(Calendar.MINUTE);
    }

    public int getSeconds() {
        return calendar.get(Calendar.SECOND);
    }

    public int getDayOfYear() {
        return calendar.get(Calendar.DAY_OF_YEAR);
    }

    public void showTimeString() {
        System.out.println("Day is " + getDayOfYear() + "; \n" +
                "Time is " + getHours() + " : " + getMinutes() + " : " + getSeconds());
    }


    public int getTimeSingleInt () {
        // Local days since 1970, so the count keeps rising across New Year.
        long localMillis = calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        return getTimeSingleInt ((int) (localMillis / 86400000L),getHours(), getMinutes());
    }

    public int getTimeSingleInt (int day, int hrs, int min) {

        // Minutes since the start of day 0, e.g. day 2 at 3:05 gives (2*24+3)*60+5 = 3065.
        return (day * 24 + hrs) * 60 + min;
    }

}
