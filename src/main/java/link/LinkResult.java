package link;

/**
 * What app.download4.AppLinkHandler.handleUrl did with a link: result 1 opened, 3 install prompt
 * shown (otherwise the value openInBrowser returned); appIndex is the sister app the link names
 * (-1 none), isAppScheme whether it names one, isInstalled whether that app is installed,
 * launchDirectly whether it is launched instead of browsed.
 */
public class LinkResult {
    public int result;
    public int appIndex = -1;
    public boolean isAppScheme;
    public boolean isInstalled;
    public boolean launchDirectly;
}
