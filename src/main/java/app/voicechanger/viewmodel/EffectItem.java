/*
 * Holds one voice effect's title, icon, code and selected flag, and builds the fixed list of
 * effects offered for selection. catalogue walks the icon array, giving the first entries titles
 * from string resources and the rest numbered titles. selected is the only mutable field;
 * EffectAdapter's click handler sets and clears it.
 */
package app.voicechanger.viewmodel;

import android.content.Context;

import com.musjoy.voice.changer.R;

import java.util.ArrayList;
import java.util.List;

public class EffectItem {
    /**
     * getView shows the selection marker for each item that has this set.
     */
    public boolean selected;
    public final String title;
    public final int icon;
    /**
     * The effect code as in VoiceEffectsActivity: 1001-1008 for the named effects, 1-24 for the
     * numbered ones. SaveVoiceTask hands code - 1000 to the voice engine, as VoiceSaveRunnable does.
     */
    public final int code;

    public EffectItem(String title, int icon, int code) {
        this.title = title;
        this.icon = icon;
        this.code = code;
    }

    /**
     * VoiceEffectsActivity's catalogue: the eight named effects, then the 24 numbered ones.
     */
    public static List<EffectItem> catalogue(Context context) {
        int[] titles = {R.string.tv_effect_chipmunk, R.string.tv_effect_man, R.string.tv_effect_fan,
                R.string.tv_effect_baby, R.string.tv_effect_cave, R.string.tv_effect_ghost,
                R.string.tv_effect_alien, R.string.tv_effect_robot};
        int[] icons = {R.drawable.all_ic_voice_chipmunk, R.drawable.all_ic_voice_man,
                R.drawable.all_ic_voice_fan, R.drawable.all_ic_voice_baby, R.drawable.all_ic_voice_cave,
                R.drawable.all_ic_voice_ma, R.drawable.all_ic_voice_alien, R.drawable.all_ic_voice_robot,
                R.mipmap.main_icon_1, R.mipmap.main_icon_2, R.mipmap.main_icon_3, R.mipmap.main_icon_4,
                R.mipmap.main_icon_5, R.mipmap.main_icon_6, R.mipmap.main_icon_7, R.mipmap.main_icon_8,
                R.mipmap.main_icon_9, R.mipmap.main_icon_10, R.mipmap.main_icon_11, R.mipmap.main_icon_12,
                R.mipmap.main_icon_13, R.mipmap.main_icon_14, R.mipmap.main_icon_15, R.mipmap.main_icon_16,
                R.mipmap.main_icon_17, R.mipmap.main_icon_18, R.mipmap.main_icon_19, R.mipmap.main_icon_20,
                R.mipmap.main_icon_21, R.mipmap.main_icon_22, R.mipmap.main_icon_23, R.mipmap.main_icon_24};
        // Every new item starts with selected false, so nothing is marked until a tap.
        List<EffectItem> items = new ArrayList<>();
        // The loop runs over icons, which has 32 entries against 8 titles, so icons sets the
        // catalogue size.
        for (int i = 0; i < icons.length; i++) {
            if (i < titles.length) {
                // The named entry at index i gets code 1001 + i, so the first is 1001 and the
                // eighth 1008.
                items.add(new EffectItem(context.getString(titles[i]), icons[i], 1001 + i));
            } else {
                // Example: i = 8 gives number 1 and i = 31 gives 24; the number is both the
                // title's format argument and the code.
                int number = i - titles.length + 1;
                items.add(new EffectItem(context.getString(R.string.tv_effect_number, number), icons[i], number));
            }
        }
        return items;
    }

}
