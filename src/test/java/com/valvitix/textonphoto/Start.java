/*
 * Runs the nested Screen test through JUnitCore from a plain main method, so Robolectric can start
 * MainActivity. The test renders its decor view with AppStart.render, writes it as a PNG to
 * target/main-screen.png and prints the path.
 */
package com.valvitix.textonphoto;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric: launches MainActivity, writes a PNG of its screen and prints
 * where. Run: mvn -q test-compile exec:java -Dexec.mainClass=com.valvitix.textonphoto.Start
 */
public class Start {

    public static void main(String[] args) {
        // The exit status is 0 only when the test passed, so a calling script can check the run.
        System.exit(JUnitCore.runClasses(Screen.class).wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screen {
        @Test
        public void show() throws Exception {
            Bitmap picture = AppStart.render(Robolectric.setupActivity(MainActivity.class).getWindow().getDecorView());
            // The path is resolved against the working directory, so the printed path is absolute.
            File file = new File("target/main-screen.png").getAbsoluteFile();
            FileOutputStream out = new FileOutputStream(file);
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("MainActivity started; its screen is in " + file);
        }
    }
}
