/*
 * Runs CommentAdapter through a real ListView to check each row's texts and image loading. The
 * first row's picture is a local 20-pixel PNG that loads in the background. The second row's
 * address points at a missing file. Binding it into the first row's view checks that the adapter
 * reuses the view and replaces the old picture.
 */
package com.sybera.actvity.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sybera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class CommentAdapterTest {

	private static CommentBean comment(String poster, String picUrl) {
		CommentBean bean = new CommentBean();
		bean.poster = poster;
		// The spaces around the text check that the adapter trims it.
		bean.posttext = " 好看 ";
		bean.articlename = "西游记";
		bean.picUrl = picUrl;
		// Given in seconds; the expected time text below matches only if the adapter reads it as
		// seconds in UTC.
		bean.posttime = 1400000000L;
		return bean;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static int iconWidth(View row) {
		return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.comment_icon)).getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void rowsShowCommentsAndPictures() throws Exception {
		// Fixes the zone so the formatted time is the same on every machine. This changes the JVM
		// default for any later test as well.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		File pic = new File(act.getCacheDir(), "face.png");
		try (FileOutputStream out = new FileOutputStream(pic)) {
			Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ListView list = new ListView(act);
		act.setContentView(list);
		CommentAdapter adapter = new CommentAdapter(act, Arrays.asList(comment("张三", "file://" + pic.getPath()), comment("李四", "file:///none.png")));
		list.setAdapter(adapter);
		// Lets the ListView lay out and bind its rows.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getChildCount());
		View row = list.getChildAt(0);
		assertEquals("张三", text(row, R.id.comment_author_TV));
		assertEquals("2014-05-13 16:53", text(row, R.id.comment_time_TV));
		assertEquals("好看", text(row, R.id.comment_content_TV));
		assertEquals("出自:《西游记》", text(row, R.id.comefrom_TV));
		// The picture arrives off the main thread. The loop sleeps and advances the main looper by
		// 300 ms, up to 40 times, until the 20-pixel bitmap is shown.
		for (int i = 0; i < 40 && iconWidth(row) != 20; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		}
		assertEquals(20, iconWidth(row));
		// Passing the row back as convertView must return the same view, now bound to the second
		// comment.
		assertSame(row, adapter.getView(1, row, list));
		assertEquals("李四", text(row, R.id.comment_author_TV));
		// Right after rebinding, the old 20-pixel picture must be gone and a 48-pixel-wide image
		// shown instead.
		assertEquals(48, iconWidth(row));
	}
}
