/*
 * Checks the OpenGL drawing code without a real GL. A dynamic proxy implementing GL10, GL11 and
 * GL11Ext writes each call down as its name and arguments, and answers glGenTextures with the name
 * 7. The tests look for expected calls in that list: the renderer loading and drawing the icon
 * texture, a texture drawing one cell of a sprite sheet, and the world projection set up by
 * GraphicTool.
 */
package jp.solvotec.base.view.opengl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

import jp.solvotec.base.R;
import jp.solvotec.base.tools.GraphicTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GLTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** The device's GL: no GL runs here, so it writes down each call; texture names start at 7. */
	private final List<String> calls = new ArrayList<String>();

	private final GL10 gl = (GL10) Proxy.newProxyInstance(GLTest.class.getClassLoader(),
			new Class<?>[] {GL10.class, GL11.class, GL11Ext.class}, (proxy, method, args) -> {
				// Fills the slot the caller asked for in the output array, so the code gets a
				// texture name it can bind.
				if (method.getName().equals("glGenTextures")) {
					((int[]) args[1])[(Integer) args[2]] = 7;
				}
				StringBuilder call = new StringBuilder(method.getName());
				// Calls with no arguments get an empty list; int arrays are written out by content
				// so crop rectangles compare as text.
				for (Object arg : args == null ? new Object[0] : args) {
					call.append(' ').append(arg instanceof int[] ? Arrays.toString((int[]) arg) : arg);
				}
				calls.add(call.toString());
				// Methods returning int get 0 and the others, void included, get null.
				return method.getReturnType() == int.class ? 0 : null;
			});

	@Test
	public void theRendererDrawsTheIconTextureThatTheLoaderLoaded() {
		BaseRenderer renderer = new BaseRenderer(app);
		renderer.onSurfaceCreated(gl, null);
		// Setting up the surface loads the texture, and the generated name 7 is bound.
		assertTrue(calls.contains("glBindTexture " + GL10.GL_TEXTURE_2D + " 7"));

		calls.clear();
		renderer.setColor(1f, 0.5f, 0f, 1f);
		renderer.onDrawFrame(gl);
		// The colour given to setColor is cleared with as the first call of the frame.
		assertEquals("glClearColor 1.0 0.5 0.0 1.0", calls.get(0));
		// the texture is drawn opaque, not faded by the colour
		assertTrue(calls.contains("glColor4f 1.0 1.0 1.0 1.0"));
		assertTrue(calls.contains("glBindTexture " + GL10.GL_TEXTURE_2D + " 7"));
		// The crop starts at row 128, the icon's height, with height -128, so the rows are read
		// from the far end back.
		assertTrue(calls.contains("glTexParameteriv " + GL10.GL_TEXTURE_2D + " " + GL11Ext.GL_TEXTURE_CROP_RECT_OES
				+ " [0, 128, 128, -128] 0"));
		// The draw comes last: the whole 128x128 texture at (0, 0, 0).
		assertEquals("glDrawTexiOES 0 0 0 128 128", calls.get(calls.size() - 1));
	}

	@Test
	public void aTextureDrawsTheCellAskedFor() {
		int[] textures = {3, 9};
		// the launcher icon, 128x128, in 2 columns and 4 rows of 64x32
		BaseTexture texture = new BaseTexture(app, textures, 1, gl, 2, 4, R.drawable.ic_launcher);
		calls.clear();
		// Index 1 picks name 9; column 1 and row 2 of 64x32 cells give u = 1 × 64 = 64 and a crop
		// from the cell's far end, v = (2 + 1) × 32 = 96, with height -32.
		texture.onDraw(gl, textures, 10f, 20f, 1, 2);
		assertEquals(Arrays.asList("glBindTexture " + GL10.GL_TEXTURE_2D + " 9",
				"glTexParameteriv " + GL10.GL_TEXTURE_2D + " " + GL11Ext.GL_TEXTURE_CROP_RECT_OES + " [64, 96, 64, -32] 0",
				"glDrawTexfOES 10.0 20.0 0.0 64.0 32.0"), calls);
	}

	@Test
	public void theWorldIsTwoWideAndThreeHigh() {
		GraphicTool.makeWorld(gl);
		assertTrue(calls.contains("glMatrixMode " + GL10.GL_PROJECTION));
		// x from -1 to 1 and y from -1.5 to 1.5 make a world two wide and three high, with near
		// 0.5 and far -0.5.
		assertTrue(calls.contains("glOrthof -1.0 1.0 -1.5 1.5 0.5 -0.5"));
	}
}
