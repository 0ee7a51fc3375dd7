package archery.utilities;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

/** The minute count that the spinner's free-cash claim time is kept in. */
public class TimeFetcherTest {

    static int minutesAt(int year, int month, int day, int hour, int minute) {
        TimeFetcher time = new TimeFetcher();
        time.calendar.set(year, month, day, hour, minute, 0);
        return time.getTimeSingleInt();
    }

    @Test
    public void minutesKeepCountingAcrossNewYear() {
        assertEquals(2, minutesAt(2027, Calendar.JANUARY, 1, 0, 1) - minutesAt(2026, Calendar.DECEMBER, 31, 23, 59));
    }
}
