/*
 * Loads an image file named by the "path" creation option and reports its pixel height and width
 * to script. The decoded Bitmap field is the only state: creation sets it, the getters read it,
 * and close clears it.
 */
package cc.conferences.imagereader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.util.Log;
import org.appcelerator.titanium.util.TiConfig;

@Kroll.proxy
public class ImageReaderProxy extends KrollProxy {

	// Standard Debugging variables
	private static final String LCAT = "FileReaderProxy";
	private static final boolean DBG = TiConfig.LOGD;
    private Bitmap bitmap = null;

	// Constructor
	public ImageReaderProxy(TiContext tiContext) {
		super(tiContext);
	}

    @Override
    public void handleCreationDict(KrollDict options) {
        super.handleCreationDict(options);
        // Without a "path" option no image is loaded, and both getters return null.
        if (options.containsKey("path")) {
            Log.d(LCAT,"proxy created with path: "+options.get("path"));
            String path = (String)options.get("path");
            if ( path.startsWith("file://") ) {
                path = path.replace("file://","");
            }
            final File file = new File(path);
            Log.e(LCAT, "File " + path + " exists= " + file.exists());
            // decodeFile gives null when the file is missing or can't be decoded, which leaves
            // bitmap null.
            this.bitmap = BitmapFactory.decodeFile(path);
            if (this.bitmap != null) {
                Log.e(LCAT, "File " + path + " was opened successfully.");
            }
        }
    }

    @Kroll.method
    public Integer getHeight() {
        return (this.bitmap != null) ? this.bitmap.getHeight() : null;
    }

    @Kroll.method
    public Integer getWidth() {
        return (this.bitmap != null) ? this.bitmap.getWidth() : null;
    }

    @Kroll.method
    public void close() {
        // Dropping the reference makes both getters return null from then on.
        this.bitmap = null;
    }

}
