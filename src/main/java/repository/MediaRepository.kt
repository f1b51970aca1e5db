package repository

/**
 * Data source of the media tab (MediaViewModel). The tab shows the server's media page in a web
 * view or the browser; MediaViewModel picks the page address, callers only create this.
 */
class MediaRepository
