/*
 * Runs several MistAnimatorSet stages one after another inside a single AnimatorSet. setTarget
 * passes the view and screen size to each stage, but it only reaches the stages once
 * playSequentially has stored them.
 */
package com.lorrezo.android.mist.flex.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MistAnimatorSequence {
    private String animationIdentifier;
    private AnimatorSet animatorSet;
    private List<MistAnimatorSet> animatorSets;

    public MistAnimatorSequence(){
        animatorSet = new AnimatorSet();
    }

    public String getAnimationIdentifyKB() {
        return animationIdentifier;
    }

    public void setAnimationIdentifyKB(String animationIdentifier) {
        this.animationIdentifier = animationIdentifier;
    }

    /**
     * Sets the target on the outer set and forwards the view and screen size to each stored stage.
     */
    public void setTarget(View target, int screenWidth, int screenHeight) {
        animatorSet.setTarget(target);
        if (animatorSets != null) {
            for (MistAnimatorSet setSet : animatorSets) {
                setSet.setTarget(target, screenWidth, screenHeight);
            }
        }
    }

    /**
     * Keeps the list so later setTarget calls reach each stage; each stage's inner set starts when
     * the previous one ends.
     */
    public void playSequentially(List<MistAnimatorSet> animatorSets) {
        this.animatorSets = animatorSets;
        List<Animator> sets = new ArrayList<>();
        for (MistAnimatorSet animatorSet : animatorSets) {
            sets.add(animatorSet.getAnimatorSet());
        }
        animatorSet.playSequentially(sets);
    }

    public void start(){
        animatorSet.start();
    }

    public void cancel() {
        animatorSet.cancel();
    }

}
