package app.voicechanger.viewmodel;

public class EffectItem {
    /**
     * EffectAdapter clears the previous item's flag before setting the clicked one's.
     */
    public boolean selected;

}
