/*
 * Renders one activity inside the Robolectric sandbox with native graphics, so its decor view can
 * be drawn into a real bitmap. The activity class is loaded by name from the screen property and
 * defaults to the main activity; the optional stickers property becomes the sticker-list extra.
 * After the looper has been idled repeatedly, a visible-view dump and a PNG are written.
 */
package com.dramemex.stickerapp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dramemex.stickerapp.activity.StickerShareActivity
import com.dramemex.stickerapp.model.Sticker
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts one screen as Android starts it (README: mvn test -Dtest=ShowScreen -Dscreen=<activity>),
 * prints the ids and texts of its visible views and writes a PNG of its window to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShowScreen {
    @Test
    fun show() {
        val name = System.getProperty("screen") ?: "com.dramemex.stickerapp.activity.MainActivity"
        val intent = Intent(RuntimeEnvironment.getApplication(), Class.forName(name))
        // -Dstickers=a.png,b.png: the stickers handed to the share screen.
        System.getProperty("stickers")?.let { files ->
            val stickers = files.split(",").map { file -> Sticker().apply { imageFileName = file } }
            // Each file name becomes a Sticker with only imageFileName set.
            intent.putParcelableArrayListExtra(StickerShareActivity.EXTRA_STICKER_LIST, ArrayList(stickers))
        }
        // setup takes the activity through creation up to resumed and visible.
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
        // Twenty rounds of idling with 50 ms sleeps (about 1 s) give work that posts back to the
        // main thread time to land before drawing.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        val root = activity.window.decorView
        print(root, 0)
        // The bitmap takes the decor view's laid-out size; a width or height of zero would make
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/${activity.javaClass.simpleName}.png")
        file.parentFile.mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to ${file.absolutePath}")
    }

    private fun print(view: View, depth: Int) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // Only positive ids are looked up; runCatching turns an id that has no resource entry into
        // null instead of an exception.
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text
        // Only views with an id or non-empty text are printed, each indented two spaces per level;
        // every visible child is still visited.
        if (id != null || !text.isNullOrEmpty()) {
            println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: ""))
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
    }
}
