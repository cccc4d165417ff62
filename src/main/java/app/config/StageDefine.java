/*
 * Plain data holder for one stage's settings: title, scale, grid size, frame count, time limit,
 * target score, background, items and texture regions.
 */
package app.config;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class StageDefine {
     public String title;
     /**
      * Boxed types let these fields stay null when a value is absent.
      */
     public Float scale;
     public Integer cols;
     public Integer rows;

     public Integer frameCount;
     public Integer timeLimit;
     public Integer targetScore;

     public String background;

     public StageItemDefine[] items;     // 所有物品信息

     public TextureRegion[] regions;

    /**
     * The type Stage item define.
     */
    public static final class StageItemDefine {
         public int type;           // 类型
         public String name;        // 名称
         public String value;       // 值
    }

}
