/*
 * Application class that, when created, installs a process-wide handler for uncaught exceptions
 * and stores itself for getInstance. The handler logs the error through Timber, then passes it to
 * whichever handler was set before. generateNoteOnSD writes a string to a new timestamped file in
 * a folder on external storage.
 */
package dranolix.com.singleexpense;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import dranolix.com.singleexpense.Contstant.Constant;

import timber.log.Timber;

public class SingleExpenses extends Application{

    private static SingleExpenses mInstance;

    private Thread.UncaughtExceptionHandler androidDefaultUEH;
    private Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler() {       //Log the exception, then pass it on to the default handler
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            Timber.e(ex,"Uncaught exception is: " );
            androidDefaultUEH.uncaughtException(thread, ex);
        }
    };

    @Override
    public void onCreate()
    {
        super.onCreate();


        // setup handler for uncaught exception
        androidDefaultUEH = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(handler);
        mInstance = this;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized SingleExpenses getInstance(){
        return mInstance;
    }

    public void generateNoteOnSD(Context context, String filename , String sBody) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy_HH_mm_ss");
        String strDate = sdf.format(cal.getTime());
        try {
            File mFolder = new File(Environment.getExternalStorageDirectory(), Constant.FILE_FOLDER);
            if (!mFolder.exists()) {
                mFolder.mkdirs();
            }
            // The name is the given filename, a space, then the time as dd-MM-yyyy_HH_mm_ss, with
            // no extension. Two calls within the same second write to the same file, and the later
            // one replaces it.
            File myFile = new File(mFolder, filename + " "+strDate);
            {
                FileWriter mWriter = new FileWriter(myFile);
                try {
                    mWriter.append(sBody);
                    //writes the content buffer to the textfile

                    mWriter.flush();
                } finally {
                    mWriter.close();
                    //FileWriter will need to be closed when finished, also when writing fails
                }
            }
        } catch (IOException e) {
            // An IOException is only printed, so the caller gets no sign that the write failed.
            e.printStackTrace();
        }
    }
}
