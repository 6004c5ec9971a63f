// Stand-in for the app-update checker's release record: the latest version, its code, release notes and URL.
package appupdater;

import java.net.URL;

public class Update {
    public String latestVersion;
    public Integer latestVersionCode;
    public String releaseNotes;
    public URL url;
}
