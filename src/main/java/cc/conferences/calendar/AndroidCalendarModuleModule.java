package cc.conferences.calendar;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.CalendarContract;

import java.util.Date;
import java.util.Map;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.util.TiConvert;

/**
 * Simple Titanium calling into the device's native Calendar app.
 *
 */
@Kroll.module
public class AndroidCalendarModuleModule extends KrollModule {

    public static final String LCAT = "CalendarModule";

    /**
     * Called when the application is created.
     */
    public static void onAppCreate(TiApplication app) {
        Log.d(LCAT,"Loaded Calendar module");
    }


    /**
     * Create a calendar entry using the stock calendar editing UI.
     *
     * @param args Dictionary with "title" (String), "notes" (String), "location" (String),
     *             "startDate" and "endDate" (seconds as Number, or Date).
     * @return boolean True if an activity was found, false otherwise.
     */
    @Kroll.method
    @SuppressWarnings("unchecked")
    public boolean newEventWithIntent(@Kroll.argument KrollDict args) {
        // A null args dictionary, which the prototype passes on when the script gives null, fails
        // here before anything is launched.
        Log.d(LCAT, "Adding calendar event: " + args);

        String title = TiConvert.toString(args, "title");
        String description = TiConvert.toString(args, "notes");
        String location = TiConvert.toString(args, "location");
        // A missing key gives null, so the matching extra is simply left off and the calendar app
        // keeps its own default.
        Long startDate = toLong(args, "startDate");
        Long endDate = toLong(args, "endDate");


        Intent i = new Intent(Intent.ACTION_EDIT)
                .setData(CalendarContract.Events.CONTENT_URI);
        // Arguments arrive as seconds since the epoch but the calendar extras take milliseconds,
        // e.g. 1700000000 becomes 1700000000000.
        if (startDate != null) i.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startDate * 1000L);
        if (endDate != null) i.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endDate * 1000L);
        if (title != null) i.putExtra(CalendarContract.Events.TITLE, title);
        if (description != null) i.putExtra(CalendarContract.Events.DESCRIPTION, description);
        if (location != null) i.putExtra(CalendarContract.Events.EVENT_LOCATION, location);
        Log.d(LCAT, "Launching: " + i + " Extras: " + i.getExtras());
        // With no app able to handle ACTION_EDIT on the events URI, startActivity throws; that
        // case is reported as false instead of an error in script.
        try {
            getActivity().startActivity(i);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    // Converts the argument to seconds since the epoch
    private Long toLong(Map<String, Object> args, String key) {
        // Null means the key was absent; a key present with a null value fails on the getClass()
        // call below.
        Long ret = null;
        if (args.containsKey(key)) {
            Object value = args.get(key);
            Log.d(LCAT, "Adding argument " + key + "["+value.getClass()+"] = " + value);
            if ( value instanceof Number ) {
                // Fractional seconds from a JavaScript number are truncated, e.g. 12.9 becomes 12.
                ret = ((Number) value).longValue();
            } else if ( value instanceof Date ){
                // Date keeps milliseconds, so dividing by 1000 brings it to the same seconds unit
                // as a Number argument, dropping any fraction.
                ret = ((Date)value).getTime() / 1000L;
            } else {
                // Any other type must print as a whole number, or parseLong throws
                // NumberFormatException to the caller.
                ret = Long.parseLong(value.toString());
            }
        }
        return ret;
    }

}
