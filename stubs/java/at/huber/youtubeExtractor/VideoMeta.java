/*
 * Stand-in for the android-youtubeExtractor library's video meta data (not served as a jar); the
 * stand-in reads none.
 */
package at.huber.youtubeExtractor;

/**
 * Empty, unlike the library's, which carries title, author and video id.
 */
public class VideoMeta {
}
