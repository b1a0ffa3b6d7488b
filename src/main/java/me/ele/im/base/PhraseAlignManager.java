/*
 * Keeps one shared phrase alignment setting, CENTER until setPhraseAlignType changes it, behind a
 * lazily built singleton. Each method first offers its call to the IpChange hook, and ipc$dispatch
 * takes it when support accepts the method's id.
 */
package me.ele.im.base;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class PhraseAlignManager {

  private static transient IpChange $ipChange;

  private PhraseAlignManager() {

  }

  private static class Holder {
    private static final PhraseAlignManager INSTANCE = new PhraseAlignManager();
  }

  public static PhraseAlignManager getInstance() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "564451530")) {
      return (PhraseAlignManager)ipChange.ipc$dispatch("564451530", new Object[0]);
    }
    // Holder is loaded on the first call, so INSTANCE is built once, on first use.
    return Holder.INSTANCE;
  }

  /**
   * 对齐方式，默认居中对齐。
   */
  private PhraseAlignType phraseAlignType = PhraseAlignType.CENTER;

  public PhraseAlignType getPhraseAlignType() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1215475283")) {
      return (PhraseAlignType)ipChange.ipc$dispatch("-1215475283", new Object[]{this});
    }
    return phraseAlignType;
  }

  public void setPhraseAlignType(PhraseAlignType phraseAlignType) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-926387011")) {
      ipChange.ipc$dispatch("-926387011", new Object[]{this, phraseAlignType});
      return;
    }
    // Accepts null, and a null value is then returned by getPhraseAlignType.
    this.phraseAlignType = phraseAlignType;
  }

  /**
   * type is a numeric code, 1 for CENTER and 2 for LEFT; desc holds a Chinese label for each
   * value.
   */
  public enum PhraseAlignType {

    CENTER(1, "居中对齐"),

    LEFT(2, "左对齐");

    public int type;

    public String desc;

    PhraseAlignType(int type, String desc) {
      this.type = type;
      this.desc = desc;
    }

  }

}
