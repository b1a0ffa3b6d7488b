/*
 * Chooses the FunctionExecutor that evaluates property reads and method calls on a given target
 * object in the expression language. getExecutor tests the target's runtime type in a fixed order.
 * It creates one executor per category on first use and caches it in a field, so later calls on
 * this factory reuse the same instance. Targets that match no category share a plain
 * FunctionExecutor.
 */
package com.lorrezo.android.mist.core.expression.function;

import android.view.View;

import com.lorrezo.android.mist.core.animation.AnimatorParameter;
import com.lorrezo.android.mist.core.animation.AnimatorParameterGroup;
import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.flex.ItemController;
import com.lorrezo.android.mist.flex.MistItem;
import com.lorrezo.android.mist.flex.event.MistEvent;
import com.lorrezo.android.mist.flex.node.DisplayNode;
import com.lorrezo.android.mist.flex.node.touch.TouchHandler;

import java.util.Collection;
import java.util.Map;

/**
 * Because each executor is reused for every matching target, executors returned here should hold
 * no per-call state.
 */
public class TemplateFunctionExecutorFactory implements FunctionExecutorFactory {

	/**
	 * One cached executor per target category; each starts null and is created on first use.
	 */
	private CollectionFunctionExecutor collectionExecutor;
	private MapFunctionExecutor mapExecutor;
	private MistItemFunctionExecutor mistItemExecutor;
	private StringFunctionExecutor stringExecutor;
	private NumberFunctionExecutor numberExecutor;
	private DisplayNodeFunctionExecutor displayNodeExecutor;
	private AnimatorFunctionExecutor animatorExecutor;
	private ItemControllerFunctionExecutor itemControllerExecutor;
	private ViewFunctionExecutor viewExecutor;
	private TouchFunctionExecutor touchExecutor;
	private MistEventFunctionExecutor mistEventExecutor;
	private FunctionExecutor defaultExecutor;

	@Override
	public FunctionExecutor getExecutor(ExpressionContext context, Object target) {
		// Branch order decides which executor wins when an object passes more than one test.
		// Numbers are tried first, and anything that passes no test falls to the default.
		if (target instanceof Number) {
			if (null == numberExecutor) {
				numberExecutor = new NumberFunctionExecutor();
			}
			return numberExecutor;
		} else if (target instanceof Collection || target.getClass().isArray()) {
			if (null == collectionExecutor) {
				collectionExecutor = new CollectionFunctionExecutor();
			}
			return collectionExecutor;

		} else if (target instanceof Map) {
			if (null == mapExecutor) {
				mapExecutor = new MapFunctionExecutor();
			}
			return mapExecutor;

		} else if (target instanceof String) {
			if (null == stringExecutor) {
				stringExecutor = new StringFunctionExecutor();
			}
			return stringExecutor;

		} else if (target instanceof MistItem) {
			if (null == mistItemExecutor) {
				mistItemExecutor = new MistItemFunctionExecutor();
			}
			return mistItemExecutor;

		} else if (target instanceof DisplayNode) {
			if (null == displayNodeExecutor) {
				displayNodeExecutor = new DisplayNodeFunctionExecutor();
			}
			return displayNodeExecutor;

		} else if (target instanceof View) {
			if (null == viewExecutor) {
				viewExecutor = new ViewFunctionExecutor();
			}
			return viewExecutor;

		} else if (target instanceof AnimatorParameter || target instanceof AnimatorParameterGroup) {
			if (null == animatorExecutor) {
				animatorExecutor = new AnimatorFunctionExecutor();
			}
			return animatorExecutor;
		} else if (target instanceof ItemController) {
			if (null == itemControllerExecutor) {
				itemControllerExecutor = new ItemControllerFunctionExecutor();
			}
			return itemControllerExecutor;
		} else if (target instanceof TouchHandler.Touch) {
			if (null == touchExecutor) {
				touchExecutor = new TouchFunctionExecutor();
			}
			return touchExecutor;
		} else if (target instanceof MistEvent) {
			if (null == mistEventExecutor) {
				mistEventExecutor = new MistEventFunctionExecutor();
			}
			return mistEventExecutor;
		}

		// Fallback for any other type, created on first use like the rest.
		if (null == defaultExecutor) {
			defaultExecutor = new FunctionExecutor();
		}
		return defaultExecutor;
	}
}
