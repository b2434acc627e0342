/*
 * Builds and draws a layer of one hundred Stars items that share one bitmap list, one paint and
 * one display, as a subclass of BaseSurfaceViewWrapper. init has to run before draw does anything
 * useful. It loads the stars drawable into the inherited bitmap list, derives a single start point
 * from that bitmap, and fills starsList with one Stars item for each copy of that point. draw then
 * walks starsList in insertion order and hands the same canvas to every item. changeImage does
 * nothing and getPointF returns null, so the only way this wrapper exposes its content is through
 * getStarsList.
 */
package jp.solvotec.marksCars.viewWrapper;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.Display;

import java.util.ArrayList;
import java.util.List;

import jp.solvotec.base.holder.BitMapHolder;
import jp.solvotec.base.view.BaseSurfaceViewWrapper;
import jp.solvotec.base.view.enums.SideType;
import jp.solvotec.marksCars.activity.R;
import jp.solvotec.marksCars.item.Stars;

/**
 * The state lives in starsList plus what the base class holds behind getBitmapList, getPaint and
 * getDisp. Those three values are handed to every Stars item when init builds it.
 */
public class StarsWrapper extends BaseSurfaceViewWrapper {
    /**
     * Starts empty and only init fills it. Before init runs, draw iterates nothing and
     * getStarsList returns an empty list. Nothing in this class removes entries, so the size grows
     * by 100 with each completed init call.
     */
    List<Stars> starsList = new ArrayList<Stars>();

    /**
     * Only forwards the display and paint to the base constructor. This class creates no bitmap
     * and no star here and leaves both to init.
     */
    public StarsWrapper(Display disp,Paint paint) {
        super(disp,paint);
    }

    /**
     * Each Stars item is created here in one pass with the same bitmap list, paint, display and
     * start coordinates. The items differ only in being separate objects at separate list
     * positions.
     */
    @Override
    public void init() {
        // The bitmap comes from the BitMapHolder singleton by drawable id and is appended to the
        // inherited list. The next two lines read it back with get(0), which is this bitmap only
        // if nothing was added to the list before. A second init call appends the drawable again
        // and, since starsList is not cleared, adds another 100 items.
        addBitmapList(BitMapHolder.getInstanse().getBitmap(R.drawable.stars));
        // The x coordinate is whatever getOutOfDisplay returns for the LEFT side and this bitmap,
        // plus one. For example, a result of -40 gives initx = -39.
        float initx =  this.getOutOfDisplay(SideType.LEFT,getBitmapList().get(0)) + 1;
        // The same rule applies on the TOP side: a result of -25 gives inity = -24. Both values
        // are computed once and used for every point below, so all 100 items start at identical
        // coordinates.
        float inity = this.getOutOfDisplay(SideType.TOP,getBitmapList().get(0)) + 1;
        // Each start point is its own PointF with the same coordinates rather than one shared
        // object. If a Stars item keeps and moves the point it receives, the other items' points
        // stay where they were. Moving the start of every star means changing initx and inity
        // above, not these lines.
        PointF startPoint1 = new PointF(initx,inity);
        PointF startPoint2 = new PointF(initx,inity);
        PointF startPoint3 = new PointF(initx,inity);
        PointF startPoint4 = new PointF(initx,inity);
        PointF startPoint5 = new PointF(initx,inity);
        PointF startPoint6 = new PointF(initx,inity);
        PointF startPoint7 = new PointF(initx,inity);
        PointF startPoint8 = new PointF(initx,inity);
        PointF startPoint9 = new PointF(initx,inity);
        PointF startPoint10 = new PointF(initx,inity);
        PointF startPoint11 = new PointF(initx,inity);
        PointF startPoint12 = new PointF(initx,inity);
        PointF startPoint13 = new PointF(initx,inity);
        PointF startPoint14 = new PointF(initx,inity);
        PointF startPoint15 = new PointF(initx,inity);
        PointF startPoint16 = new PointF(initx,inity);
        PointF startPoint17 = new PointF(initx,inity);
        PointF startPoint18 = new PointF(initx,inity);
        PointF startPoint19 = new PointF(initx,inity);
        PointF startPoint20 = new PointF(initx,inity);
        PointF startPoint21 = new PointF(initx,inity);
        PointF startPoint22 = new PointF(initx,inity);
        PointF startPoint23 = new PointF(initx,inity);
        PointF startPoint24 = new PointF(initx,inity);
        PointF startPoint25 = new PointF(initx,inity);
        PointF startPoint26 = new PointF(initx,inity);
        PointF startPoint27 = new PointF(initx,inity);
        PointF startPoint28 = new PointF(initx,inity);
        PointF startPoint29 = new PointF(initx,inity);
        PointF startPoint30 = new PointF(initx,inity);
        PointF startPoint31 = new PointF(initx,inity);
        PointF startPoint32 = new PointF(initx,inity);
        PointF startPoint33 = new PointF(initx,inity);
        PointF startPoint34 = new PointF(initx,inity);
        PointF startPoint35 = new PointF(initx,inity);
        PointF startPoint36 = new PointF(initx,inity);
        PointF startPoint37 = new PointF(initx,inity);
        PointF startPoint38 = new PointF(initx,inity);
        PointF startPoint39 = new PointF(initx,inity);
        PointF startPoint40 = new PointF(initx,inity);
        PointF startPoint41 = new PointF(initx,inity);
        PointF startPoint42= new PointF(initx,inity);
        PointF startPoint43 = new PointF(initx,inity);
        PointF startPoint44 = new PointF(initx,inity);
        PointF startPoint45 = new PointF(initx,inity);
        PointF startPoint46 = new PointF(initx,inity);
        PointF startPoint47 = new PointF(initx,inity);
        PointF startPoint48 = new PointF(initx,inity);
        PointF startPoint49 = new PointF(initx,inity);
        PointF startPoint50 = new PointF(initx,inity);
        PointF startPoint51 = new PointF(initx,inity);
        PointF startPoint52 = new PointF(initx,inity);
        PointF startPoint53 = new PointF(initx,inity);
        PointF startPoint54 = new PointF(initx,inity);
        PointF startPoint55 = new PointF(initx,inity);
        PointF startPoint56 = new PointF(initx,inity);
        PointF startPoint57 = new PointF(initx,inity);
        PointF startPoint58 = new PointF(initx,inity);
        PointF startPoint59 = new PointF(initx,inity);
        PointF startPoint60 = new PointF(initx,inity);
        PointF startPoint61 = new PointF(initx,inity);
        PointF startPoint62 = new PointF(initx,inity);
        PointF startPoint63 = new PointF(initx,inity);
        PointF startPoint64 = new PointF(initx,inity);
        PointF startPoint65 = new PointF(initx,inity);
        PointF startPoint66 = new PointF(initx,inity);
        PointF startPoint67 = new PointF(initx,inity);
        PointF startPoint68 = new PointF(initx,inity);
        PointF startPoint69 = new PointF(initx,inity);
        PointF startPoint70 = new PointF(initx,inity);
        PointF startPoint71 = new PointF(initx,inity);
        PointF startPoint72 = new PointF(initx,inity);
        PointF startPoint73 = new PointF(initx,inity);
        PointF startPoint74 = new PointF(initx,inity);
        PointF startPoint75 = new PointF(initx,inity);
        PointF startPoint76 = new PointF(initx,inity);
        PointF startPoint77 = new PointF(initx,inity);
        PointF startPoint78 = new PointF(initx,inity);
        PointF startPoint79 = new PointF(initx,inity);
        PointF startPoint80 = new PointF(initx,inity);
        PointF startPoint81 = new PointF(initx,inity);
        PointF startPoint82 = new PointF(initx,inity);
        PointF startPoint83 = new PointF(initx,inity);
        PointF startPoint84 = new PointF(initx,inity);
        PointF startPoint85 = new PointF(initx,inity);
        PointF startPoint86 = new PointF(initx,inity);
        PointF startPoint87 = new PointF(initx,inity);
        PointF startPoint88 = new PointF(initx,inity);
        PointF startPoint89 = new PointF(initx,inity);
        PointF startPoint90 = new PointF(initx,inity);
        PointF startPoint91 = new PointF(initx,inity);
        PointF startPoint92 = new PointF(initx,inity);
        PointF startPoint93 = new PointF(initx,inity);
        PointF startPoint94 = new PointF(initx,inity);
        PointF startPoint95 = new PointF(initx,inity);
        PointF startPoint96 = new PointF(initx,inity);
        PointF startPoint97 = new PointF(initx,inity);
        PointF startPoint98 = new PointF(initx,inity);
        PointF startPoint99 = new PointF(initx,inity);
        PointF startPoint100 = new PointF(initx,inity);
        // Items are appended in order, startPoint1 through startPoint100, so index 0 of starsList
        // holds the item built with startPoint1. Each item is passed the current result of
        // getBitmapList, getPaint and getDisp.
        starsList.add(new Stars(this.getBitmapList(), startPoint1, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint2, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint3, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint4, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint5, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint6, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint7, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint8, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint9, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint10, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint11, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint12, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint13, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint14, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint15, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint16, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint17, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint18, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint19, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint20, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint21, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint22, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint23, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint24, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint25, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint26, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint27, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint28, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint29, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint30, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint31, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint32, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint33, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint34, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint35, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint36, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint37, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint38, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint39, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint40, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint41, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint42, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint43, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint44, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint45, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint46, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint47, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint48, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint49, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint50, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint51, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint52, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint53, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint54, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint55, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint56, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint57, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint58, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint59, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint60, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint61, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint62, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint63, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint64, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint65, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint66, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint67, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint68, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint69, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint70, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint71, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint72, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint73, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint74, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint75, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint76, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint77, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint78, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint79, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint80, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint81, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint82, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint83, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint84, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint85, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint86, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint87, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint88, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint89, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint90, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint91, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint92, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint93, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint94, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint95, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint96, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint97, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint98, this.getPaint(),this.getDisp()));
        starsList.add(new Stars(this.getBitmapList(), startPoint99, this.getPaint(),this.getDisp()));
        // After this last add, a first init call leaves exactly 100 items in starsList. The count
        // is fixed by these lines, so adding or removing a star means adding or removing both its
        // PointF declaration and its add call.
        starsList.add(new Stars(this.getBitmapList(), startPoint100, this.getPaint(),this.getDisp()));
    }

    /**
     * Visits the items in list order, index 0 first, and passes the same canvas to each through
     * setDrawObject. An empty list, as before init, draws nothing. The for-each loop uses the
     * ArrayList iterator, so adding to or removing from the list returned by getStarsList during
     * this loop can throw ConcurrentModificationException.
     */
    @Override
    public void draw(Canvas canvas) {
        for(Stars stars : starsList){
            stars.setDrawObject(canvas);
        }
    }

    /**
     * Ignores scrollFlag and changes no state here. Calling it has no effect on starsList or on
     * the bitmap list.
     */
    @Override
    public void changeImage(boolean scrollFlag) {

    }

    /**
     * Always returns null. A caller that reads x or y from the result without a null check gets a
     * NullPointerException.
     */
    @Override
    public PointF getPointF() {
        return null;
    }

    /**
     * Returns the field itself, not a copy. Any entries a caller adds, removes or replaces are
     * exactly what the next draw call iterates.
     */
    public List<Stars> getStarsList() {
        return starsList;
    }
}
