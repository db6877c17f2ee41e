/*
 * Creates shared Color constants once, when the class loads, by parsing comma-separated component
 * strings with ActorUtils.parseColor.
 */
package app.rank.view;

import app.media.ActorUtils;
import com.badlogic.gdx.graphics.Color;

/**
 * 颜色库
 */
public final class ColorPalette {
    
    /**
     * 高亮的蓝色
     */
    public static final Color BLUE = ActorUtils.parseColor("0,171,255,1");
    
    // 绿色、红色：只解析，不保存
    static {
        // Static initializers run in textual order, so these two parses happen after BLUE is set
        // and before GRAY, WHITE_FAINT and BLACK_FAINT.
        ActorUtils.parseColor("137,228,83,1.0");
        ActorUtils.parseColor("251,55,39,1.0");
    }
    
    /**
     * 灰色
     */
    public static final Color GRAY = ActorUtils.parseColor("170,166,166,1");
    
    /**
     * 白色（透明度10%）
     */
    public static final Color WHITE_FAINT = ActorUtils.parseColor("255,255,255,0.1");
    
    /**
     * 黑色（透明度10%）
     */
    public static final Color BLACK_FAINT = ActorUtils.parseColor("0,0,0,0.1");
}
