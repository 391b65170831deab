/*
 * Runs the MediaPlayer and ExoPlayer controllers against Robolectric's media player shadow and
 * checks the order of events their listeners report. mediaFile writes either a short WAV file or a
 * file with no media in it. It tells the shadow what each file holds, or that it fails, for both
 * the path form and the Uri form of its data source. player attaches one listener that adds every
 * callback to the shared events list. idle then advances the main looper, so preparation, playback
 * and completion happen in steps the test controls.
 */
package app.ad.interstitial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerControllerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<String> events = new ArrayList<>();

    /**
     * A 250 ms WAV file (8 kHz, 8 bit, mono), or one that holds no media. Robolectric's player
     * decodes nothing: it is told what a decoder finds in the file, its duration or a failure.
     */
    public static File mediaFile(TemporaryFolder folder, boolean playable) throws IOException {
        // The broken file has an .mp4 name, so a player error report's media URL ends in
        // "broken.mp4", which RtbInterstitialTest checks.
        File file = folder.newFile(playable ? "ad.wav" : "broken.mp4");
        // The buffer holds a 44-byte header followed by 2000 data bytes, all left as zero.
        ByteBuffer wav = ByteBuffer.allocate(44 + 2000).order(ByteOrder.LITTLE_ENDIAN);
        // The header's ints sit at fixed offsets: 8000 at offset 24, 8000 again at offset 28, and
        // the data length of 2000 at offset 40.
        wav.put("RIFF".getBytes()).putInt(36 + 2000).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(2000);
        // The broken file receives HTML text in place of the WAV bytes.
        Files.write(file.toPath(), playable ? wav.array() : "<html>not found</html>".getBytes(StandardCharsets.UTF_8));
        ByteBuffer bytes = ByteBuffer.wrap(Files.readAllBytes(file.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // The information is registered under both the path and the Uri, because a player may open
        // the file either way.
        for (DataSource source : new DataSource[] {DataSource.toDataSource(file.getPath()),
                DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(file))}) {
            // The file's own first four bytes, read back from disk, decide which of the two files
            // this is.
            if (bytes.getInt(0) == 0x46464952) {
                // The duration is the int at offset 40 times 1000, divided by the int at offset
                // 28: 2000 × 1000 / 8000 = 250 ms, with no preparation delay.
                ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(bytes.getInt(40) * 1000 / bytes.getInt(28), 0));
            } else {
                // Opening this source throws the given IOException.
                ShadowMediaPlayer.addException(source, new IOException("No media in " + file));
            }
        }
        return file;
    }

    private <T extends AbstractPlayerController> T player(T controller) {
        controller.listeners.add(new PlayerController.PlayerListener() {
            public void onReady(PlayerController c) { events.add("ready"); }
            public void onPlaying() { events.add("playing"); }
            public void onCompleted(PlayerController c) { events.add("completed"); }
            // An error entry joins the player's name with the label of the state it failed in.
            public void onError(PlayerController c, PlayerError error) { events.add("error " + error.playerName + " " + error.state.label); }
        });
        return controller;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void bothPlayersPlayAFileToTheEndAndFailOnABrokenOne() throws Exception {
        File good = mediaFile(folder, true);
        File broken = mediaFile(folder, false);
        AbstractPlayerController media = player(new MediaPlayerController(RuntimeEnvironment.getApplication()));
        media.setDataSource(Uri.fromFile(good));
        media.play();
        idle(0);
        assertEquals(List.of("ready", "playing"), events);
        // 300 ms covers the 250 ms file, so completion follows.
        idle(300);
        assertEquals(List.of("ready", "playing", "completed"), events);
        player(new MediaPlayerController(RuntimeEnvironment.getApplication())).setDataSource(Uri.fromFile(broken));
        // The broken file fails as soon as its data source is set, and the failure is the fourth
        // event recorded.
        assertEquals("error MediaPlayer preparing", events.get(3));

        // ExoPlayer's controller takes a plain path as a file
        events.clear();
        AbstractPlayerController exo = player(new ExoPlayerController(RuntimeEnvironment.getApplication()));
        // Here play comes before the data source, and the player starts once the source is set.
        exo.play();
        exo.setDataSource(Uri.parse(good.getPath()));
        idle(0);
        assertEquals(List.of("ready", "playing"), events);
        idle(300);
        assertEquals(PlayerState.COMPLETED, exo.state);
        player(new ExoPlayerController(RuntimeEnvironment.getApplication())).setDataSource(Uri.parse(broken.getPath()));
        assertEquals(List.of("ready", "playing", "completed", "error ExoPlayer2 preparing"), events);
    }

    @Test
    public void pauseBeforeTheDataSourceCancelsAQueuedPlay() throws Exception {
        AbstractPlayerController media = player(new MediaPlayerController(RuntimeEnvironment.getApplication()));
        media.play();
        // A pause before the data source arrives cancels the queued play, so only "ready" is
        // recorded, even after 500 ms.
        media.pause();
        media.setDataSource(Uri.fromFile(mediaFile(folder, true)));
        idle(500);
        assertEquals(List.of("ready"), events);
    }
}
