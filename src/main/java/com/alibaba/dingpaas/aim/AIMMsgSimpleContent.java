/*
 * Holds one message's content as nine separately typed parts (text, image, audio, video, geo,
 * custom, struct, link, file), any of which may be null. Each part is reachable both through its
 * public field and through a getter. Every getter and toString first checks the shared static
 * $ipChange with AndroidInstantRuntime. When the runtime reports support for that method's key,
 * the call goes to ipc$dispatch instead; otherwise the field is returned directly.
 */
package com.alibaba.dingpaas.aim;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

/**
 * @hidden
 * hide from doc
 */
public final class AIMMsgSimpleContent implements Serializable {
	/**
	 * Shared by every instance. Each guarded method copies it into a local once, so the support
	 * check and the dispatch use the same object.
	 */
	private static transient IpChange $ipChange;
    /**
     * Java serialization compares this value when reading, so changing it stops previously
     * serialized instances from loading with an InvalidClassException.
     */
    private static final long serialVersionUID = 5381698275657520350L;
	/**
	 * The fields are public and unguarded, and nothing enforces that only one part is set.
	 */
	public AIMMsgTextContent textContent;
	public AIMMsgImageContent imageContent;
	public AIMMsgAudioContent audioContent;
	public AIMMsgVideoContent videoContent;
	public AIMMsgGeoContent geoContent;
	public AIMMsgCustomContent customContent;
	public AIMMsgStructContent	structContent;
	public AIMMsgLinkContent linkContent;
	public AIMMsgFileContent fileContent;
	/**
	 * Stores each argument reference as given, nulls included, without validation.
	 */
	public AIMMsgSimpleContent(AIMMsgTextContent textContent,
			AIMMsgImageContent imageContent, AIMMsgAudioContent audioContent,
			AIMMsgVideoContent videoContent, AIMMsgGeoContent geoContent,
			AIMMsgCustomContent customContent, AIMMsgStructContent structContent,
			AIMMsgLinkContent linkContent, AIMMsgFileContent fileContent) {
		super();
		this.textContent = textContent;
		this.imageContent = imageContent;
		this.audioContent = audioContent;
		this.videoContent = videoContent;
		this.geoContent = geoContent;
		this.customContent = customContent;
		this.structContent = structContent;
		this.linkContent = linkContent;
		this.fileContent = fileContent;
	}
	/**
	 * Leaves all nine parts null until a caller assigns the public fields.
	 */
	public AIMMsgSimpleContent() {
	}

	public AIMMsgTextContent getTextContent() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-1235217038")) {
			// The argument array holds only this, and the dispatched result is cast to the
			// getter's return type, so a result of another type throws ClassCastException.
			return (AIMMsgTextContent) change.ipc$dispatch("-1235217038", new Object[]{this});
		}
		return textContent;
	}
	public AIMMsgImageContent getImageContent() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-811332186")) {
			return (AIMMsgImageContent) change.ipc$dispatch("-811332186", new Object[]{this});
		}
		return imageContent;
	}
	public AIMMsgAudioContent getAudioContent() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-46875300")) {
			return (AIMMsgAudioContent) change.ipc$dispatch("-46875300", new Object[]{this});
		}
		return audioContent;
	}
	public AIMMsgVideoContent getVideoContent() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "527313894")) {
			return (AIMMsgVideoContent) change.ipc$dispatch("527313894", new Object[]{this});
		}
		return videoContent;
	}
	public AIMMsgGeoContent getGeoContent() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "841419410")) {
			return (AIMMsgGeoContent) change.ipc$dispatch("841419410", new Object[]{this});
		}
		return geoContent;
	}

	public AIMMsgCustomContent getCustomContent() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "1926117490")) {
			return (AIMMsgCustomContent) change.ipc$dispatch("1926117490", new Object[]{this});
		}
		return customContent;
	}
	public AIMMsgStructContent getStructContent() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "753005554")) {
			return (AIMMsgStructContent) change.ipc$dispatch("753005554", new Object[]{this});
		}
		return structContent;
	}
	public AIMMsgLinkContent getLinkContent() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "1528143506")) {
			return (AIMMsgLinkContent) change.ipc$dispatch("1528143506", new Object[]{this});
		}
		return linkContent;
	}
	public AIMMsgFileContent getFileContent() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-101160494")) {
			return (AIMMsgFileContent) change.ipc$dispatch("-101160494", new Object[]{this});
		}
		return fileContent;
	}
	public String toString() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "2082621948")) {
			return (String) change.ipc$dispatch("2082621948", new Object[]{this});
		}
		// String concatenation prints an unset part as null, for example "textContent=null"; a set
		// part is printed with its own toString.
		return "AIMMsgSimpleContent{"+
				"textContent="+textContent+
				",imageContent="+imageContent+
				",audioContent="+audioContent+
				",videoContent="+videoContent+
				",geoContent="+geoContent+
				",customContent="+customContent+
				",structContent="+structContent+
				",linkContent="+linkContent+
				",fileContent="+fileContent+
				"}";
	}
}
