/*
 * Loads one image resource into a texture name the caller has already created and splits it into a
 * divX by divY grid of equal cells. Each cell is stored as an OES crop rectangle. onDraw binds
 * that texture and draws either a chosen cell or cell (0,0) at a screen position. The caller owns
 * the texture-name array, and the constructor and both onDraw methods index it with the same ID.
 * The constructor uploads the bitmap at once, so it needs a current GL context.
 */
package jp.solvotec.base.view.opengl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

public class BaseTexture {

	private int ID;
	private int divX;
	private int divY;
	private int width;
	private int height;


	
	/**
	 * Crop rectangles indexed [column][row], each holding {left, bottom, width, negative height}.
	 */
	private int rect[][][];

	public BaseTexture(Context _context,int[] _texture,int _ID,GL _gl,int _divX,int _divY,int _resource){
		assert  _divX > 0 && _divY > 0;
		ID = _ID;
		divX = _divX;
		divY = _divY;
		rect = new int[divX][divY][4];
		((GL11)_gl).glBindTexture(GL10.GL_TEXTURE_2D, _texture[ID]);
		((GL11)_gl).glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST );
		((GL11)_gl).glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		((GL11)_gl).glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		((GL11)_gl).glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		((GL11)_gl).glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);

        InputStream is = _context.getResources().openRawResource(_resource);
        Bitmap bitmap = null;
        try{
            bitmap = BitmapFactory.decodeStream(is);
            // Integer division drops leftover pixels: a 100-pixel-wide image with divX 3 gives
            // cells 33 wide and leaves one column unused.
            width = bitmap.getWidth() / divX;
            height = bitmap.getHeight() / divY;
        }finally{
            try{
                    is.close();
            }
            catch(IOException e){
            }
        }
        // The upload happens before recycle, because the bitmap's pixels can no longer be used
        // after recycle.
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        bitmap.recycle();
        for(int y = 0;y < divY;y++){
            for(int x = 0;x < divX;x++){
                rect[x][y][0] = width * x;//画像のスタート位置X
                // Starting at the cell's lower edge with a negative height flips the cell
                // vertically. For a 256x256 image with divY 2, row 0 crops from y=128 back to 0
                // and row 1 from 256 back to 128.
                rect[x][y][1] = (y+1) * height;//画像のスタート位置Y
                rect[x][y][2] = width;//画像の横幅
                rect[x][y][3] = -height;//画像の高さ
            }
        }
	}


	/**
	 * divx must be below divX and divy below divY; the cell is drawn at its own size with its
	 * lower-left corner at (_x,_y) in window coordinates.
	 */
	public void onDraw(GL _gl ,int[] _texture,float _x,float _y,int divx,int divy){
        ((GL11)_gl).glBindTexture(GL10.GL_TEXTURE_2D, _texture[ID]);
        
        //読み込んだテクスチャ画像のどの部分を使うかという情報を指定
        ((GL11)_gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, rect[divx][divy], 0);

        //スプライト(板)を描画
        ((GL11Ext)_gl).glDrawTexfOES(_x, _y, 0, width, height);
	}
	/**
	 * Same as the other onDraw but always uses cell (0,0), which for a 1x1 grid is the whole
	 * image.
	 */
	public void onDraw(GL _gl,int[] _texture,float _x,float _y){
        ((GL11)_gl).glBindTexture(GL10.GL_TEXTURE_2D, _texture[ID]);
        
        //読み込んだテクスチャ画像のどの部分を使うかという情報を指定
        ((GL11)_gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, rect[0][0], 0);

        //スプライト(板)を描画
        ((GL11Ext)_gl).glDrawTexfOES(_x, _y, 0, width, height);
	}
}
