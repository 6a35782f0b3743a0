/*
 * Reads a text file line by line for script code. handleCreationDict opens the file named by the
 * creation option path, readLine returns successive lines from the shared BufferedReader, and
 * close closes it. Paths under the asset URI are read from the app's assets through the
 * AssetManager set in the constructor; other file: URIs and plain paths are read from the file
 * system. If opening fails or no path is given, the reader stays null and readLine returns null.
 */
package cc.filereader.android;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.util.Log;
import org.appcelerator.titanium.util.TiConfig;

public class FileReaderProxy extends KrollProxy {
    
	private static final String LCAT = "FileReaderProxy";
	private static final boolean DBG = TiConfig.LOGD;
	private static final String ASSET_URI = "file:///android_asset/";
	
	private AssetManager assets;
	private BufferedReader br = null;
	
	@Override
	public void handleCreationDict(KrollDict options) {
		super.handleCreationDict(options);

		if (options.containsKey("path")) {
			Log.d(LCAT, "proxy created with path: "
					+ options.get("path"));
			try {
				String path = options.getString("path");
				InputStream is;
				if (path.startsWith(ASSET_URI)) {
					//uri points to the assets folder
					path = path.substring(ASSET_URI.length());
					is = assets.open(path);
				} else {
					// a plain path is no URI and is read as it stands
					File f = path.startsWith("file:") ? new File(new URI(path)) : new File(path);
					is = new FileInputStream(f);
				}
				// Decodes bytes with the platform default charset.
				br = new BufferedReader(new InputStreamReader(is));

				Log.e(LCAT, "File " + options.get("path")
						+ " was opened successfully.");
			} catch (IOException e) {
				e.printStackTrace();
				Log.e(LCAT, "IOException occured: " + options.get("path")
						+ " cannot be open.");
			} catch (URISyntaxException e) {
                e.printStackTrace();
            }
			
		}
	}
    
    public FileReaderProxy( TiContext tiContext )
    {
        super( tiContext );
        assets = tiContext.getAndroidContext().getAssets();
    }
    
    /**
     * Returns null at end of file, before a successful open, or after an IOException.
     */
    public String readLine() {
    	String line = null;
    	if (br != null) {
    		try {
    			line = br.readLine();
    		} catch (IOException e) {
    			e.printStackTrace();
    			Log.e(LCAT, "IOException occured during readLine()");
    		}
    	} else {
    		Log.e(LCAT, "BufferedReader was not initialized yet. Hence, reading is impossible.");
    	}
    	return line;
    }
    
    public void close() {
    	if (br == null) {
    		return;
    	}
    	try {
			// The reader field is kept after closing, so a later readLine reaches the closed
			// reader, which throws IOException, and that call returns null.
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
			Log.e(LCAT, "IOException occured during closing the stream.");
		}
    }
    
}
