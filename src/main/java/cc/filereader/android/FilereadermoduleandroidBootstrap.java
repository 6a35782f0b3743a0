/*
 * Starts the module by calling nativeBootstrap, a native method whose library must already be
 * loaded.
 */
package cc.filereader.android;

import org.appcelerator.kroll.KrollExternalModule;

public class FilereadermoduleandroidBootstrap
implements KrollExternalModule
{
    public void bootstrap()
    {
        nativeBootstrap();
    }

    private native void nativeBootstrap();
}
