/*
 * Lets a native-side expression act as a lambda for Java function executors. Calling it sends the
 * arguments to native code, identified by the calling item's handle and the wrapped holder's
 * handle, and it always yields VOID.
 */
package me.ele.dynamic.mistx.bridge;

import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionNodeFactory;
import com.lorrezo.android.mist.core.expression.LambdaExpressionNode;
import com.lorrezo.android.mist.core.expression.LiteralNode;
import com.lorrezo.android.mist.core.expression.Value;
import com.lorrezo.android.mist.flex.ItemController;
import com.lorrezo.dynamic.mistx.MistNative;
import com.lorrezo.dynamic.mistx.bridged.NativeBridgedModelHolder;

import java.util.Collections;
import java.util.List;

import me.ele.dynamic.mistx.CoreMistItem;

public class JNIExpressionNode extends LambdaExpressionNode {

  private static final LiteralNode stubLiteral = ExpressionNodeFactory.createLiteralNode("stub.");

  private final NativeBridgedModelHolder modelHolder;

  public JNIExpressionNode(NativeBridgedModelHolder modelHolder) {
    // Declared with no parameters and a placeholder literal body, which neither override below
    // evaluates.
    super(Collections.emptyList(), stubLiteral);
    this.modelHolder = modelHolder;
  }

  @Override
  public Value callAsLambda(ExpressionContext ctx, List<?> args, boolean continuous) {
    // The context's default target must be an ItemController whose item is a CoreMistItem; any
    // other target fails with ClassCastException.
    ItemController controller = (ItemController) ctx.getDefaultTarget();
    CoreMistItem item = (CoreMistItem) controller.getMistItem();
    MistNative.callNativeLambda(item.getNativeHandle(), modelHolder.getHandle(), args);
    return Value.VOID;
  }

  @Override
  protected Value computeImpl(ExpressionContext ctx) {
    return Value.VOID;
  }

  @Override
  protected String getName() {
    return "native-expression-node";
  }
}
