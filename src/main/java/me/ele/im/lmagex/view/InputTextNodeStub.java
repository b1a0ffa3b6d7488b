/*
 * Supplies the Mist flex layout with a native node type, "LIMOO_TextView", that shows an
 * InputTextView. registerView maps that type name to this class in MistCore, and Mist then calls
 * the stub to create, measure and reuse the views. Measuring always gives the full screen width,
 * converted to dp, and InputTextView.toolBarHeight as the height, whatever size is offered.
 * Attributes and styles are all declined, so the node's look comes only from InputTextView itself.
 */
package me.ele.im.lmagex.view;

import android.content.Context;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.api.MistCore;
import com.lorrezo.android.mist.flex.node.DisplayFlexNode;
import com.lorrezo.android.mist.flex.node.addon.AbsAddonStub;
import com.lorrezo.android.mist.flex.node.addon.DisplayAddonNode;

import me.ele.im.location.DimenUtil;

public class InputTextNodeStub extends AbsAddonStub {

	private static transient /* synthetic */ IpChange $ipChange;
	public static final String TAG = "InputTextNodeStub";
	/**
	 * A measure that gives the same fixed size as the one returned by getMeasures.
	 */
	public DisplayFlexNode.IMeasure INPUT_MEASURES = new DisplayFlexNode.IMeasure() {

		private static transient /* synthetic */ IpChange $ipChange;

		@Override
		public float[] onMeasure(float width, float height) {
			if (AndroidInstantRuntime.support($ipChange, "891578495")) {
				return (float[]) $ipChange.ipc$dispatch("891578495", new Object[]{this, width, height});
			}
			// The width and height arguments are ignored; the size is the screen width in pixels
			// turned into dp, with the static toolbar height from InputTextView.
			return new float[]{DimenUtil.px2dip(DimenUtil.getScreenWidth()), InputTextView.toolBarHeight};
		}

		@Override
		public float onBaseline(float width, float height) {
			if (AndroidInstantRuntime.support($ipChange, "1476643669")) {
				return ((Float) $ipChange.ipc$dispatch("1476643669", new Object[]{this, width, height})).floatValue();
			}
			// A baseline of 0 puts the baseline at the top edge of the node.
			return 0;
		}
	};

	public static void registerView() {
		if (AndroidInstantRuntime.support($ipChange, "-1437107218")) {
			$ipChange.ipc$dispatch("-1437107218", new Object[0]);
			return;
		}
		// Registration is by class name, so Mist can create this stub for any template node whose
		// type is "LIMOO_TextView".
		MistCore.registerAddonNodeStub("LIMOO_TextView", InputTextNodeStub.class.getName());
	}

	@Override
	public Object getViewTypeKey(DisplayAddonNode displayAddonNode) {
		if (AndroidInstantRuntime.support($ipChange, "-1948807261")) {
			return $ipChange.ipc$dispatch("-1948807261", new Object[]{this, displayAddonNode});
		}
		// Returning the class makes every node of this type share one view type key, so any of
		// their views can serve another.
		return InputTextNodeStub.class;
	}

	@Override
	public View createView(Context context, DisplayAddonNode displayAddonNode) {
		if (AndroidInstantRuntime.support($ipChange, "-1279994376")) {
			return (View) $ipChange
					.ipc$dispatch("-1279994376", new Object[]{this, context, displayAddonNode});
		}
		// Creates a fresh InputTextView for each call; applyAttribute sets nothing on it
		// afterwards.
		InputTextView vew = new InputTextView(context);
		return vew;
	}

	@Override
	public DisplayFlexNode.IMeasure getMeasures() {
		if (AndroidInstantRuntime.support($ipChange, "230715619")) {
			return (DisplayFlexNode.IMeasure) $ipChange.ipc$dispatch("230715619", new Object[]{this});
		}
		// Each call builds a new measure object with the same fixed width and height.
		return new DisplayFlexNode.IMeasure() {
			private static transient /* synthetic */ IpChange $ipChange;

			@Override
			public float[] onMeasure(float width, float height) {
				if (AndroidInstantRuntime.support($ipChange, "-105493858")) {
					return (float[]) $ipChange
							.ipc$dispatch("-105493858", new Object[]{this, width, height});
				}
				return new float[]{DimenUtil.px2dip(DimenUtil.getScreenWidth()),
						InputTextView.toolBarHeight};
			}

			@Override
			public float onBaseline(float width, float height) {
				if (AndroidInstantRuntime.support($ipChange, "479571316")) {
					return ((Float) $ipChange
							.ipc$dispatch("479571316", new Object[]{this, width, height})).floatValue();
				}
				return 0;
			}
		};
	}

	@Override
	public void applyAttribute(View view, DisplayAddonNode configNode) {
		// No node attributes are applied, so a reused view keeps whatever state it already had.
		if (AndroidInstantRuntime.support($ipChange, "542711693")) {
			$ipChange.ipc$dispatch("542711693", new Object[]{this, view, configNode});
			return;
		}
	}

	@Override
	public boolean handleAttribute(String s, Object o) {
		if (AndroidInstantRuntime.support($ipChange, "-921475126")) {
			return ((Boolean) $ipChange.ipc$dispatch("-921475126", new Object[]{this, s, o}))
					.booleanValue();
		}
		// Returning false reports every attribute as not handled by this stub.
		return false;
	}

	@Override
	public boolean handleStyle(String s, Object o) {
		if (AndroidInstantRuntime.support($ipChange, "-325365099")) {
			return ((Boolean) $ipChange.ipc$dispatch("-325365099", new Object[]{this, s, o}))
					.booleanValue();
		}
		// Styles are treated the same way: every one is reported as not handled.
		return false;
	}

	@Override
	public boolean isReusable(DisplayAddonNode configNode) {
		if (AndroidInstantRuntime.support($ipChange, "-1428851512")) {
			return ((Boolean) $ipChange
					.ipc$dispatch("-1428851512", new Object[]{this, configNode}))
					.booleanValue();
		}
		// Every node may reuse an existing view, which fits the single shared type key above.
		return true;
	}
}
