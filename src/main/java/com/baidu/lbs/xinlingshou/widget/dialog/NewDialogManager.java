/*
 * Builds and shows one of several message dialogs, each a different dialog class filled from a
 * LoopMo.MessageBean or from an image URL, and returns it as a Dialog. Every factory method takes
 * the same path. It checks the $ipChange hook, returns null for a null context, configures the
 * dialog through chained setters, attaches OK and cancel click handlers, and ends the chain with
 * show(). Both handlers call the caller's OnDialogClickListener, when there is one, and then
 * dismiss the dialog. The six showNewReach methods also register a dismiss listener after show(),
 * which reports each dismissal through onDismiss.
 */
package com.baidu.lbs.xinlingshou.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.model.LoopMo;

/**
 * Holds only static factory methods. No state is kept between calls apart from the $ipChange hook,
 * so each call builds and shows a fresh dialog instance.
 */
public class NewDialogManager {
    /**
     * Every method and click handler here, except the dismiss listeners, reads this field first.
     * When AndroidInstantRuntime.support accepts it for that method's key, the call goes to
     * ipc$dispatch with the arguments, and the body below is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * Shows a ComTextDialog filled from the bean's title, content, button text and button URL. It
     * returns the shown dialog, or null when context is null.
     */
    public static Dialog showTextDialog(Context context, LoopMo.MessageBean messageBean, final OnDialogClickListener onClickListener) {
        IpChange ipChange = $ipChange;
        // In the dispatched case, context, bean and listener go to ipc$dispatch as one Object
        // array. Its result is cast to Dialog and returned in place of a newly built dialog.
        if (AndroidInstantRuntime.support(ipChange, "-1220537468")) {
            return (Dialog) ipChange.ipc$dispatch("-1220537468", new Object[]{context, messageBean, onClickListener});
        }
        // A null context returns null before any dialog is built. messageBean is dereferenced
        // below without a check, so callers must pass a non-null bean.
        if (context == null) {
            return null;
        }
        // Declared final so both anonymous click handlers can capture it and dismiss this same
        // instance.
        final ComTextDialog dialogBuilder = new ComTextDialog(context);
        // Each chained setter must hand back the dialog for the next call, and show() ends the
        // chain, so the dialog is already visible when this method returns.
        dialogBuilder.setTitleText(messageBean.getTitle()).setContentText(messageBean.getContent()).setButtonText(messageBean.getButtonDesc()).setButtonUrl(messageBean.getButtonUrl()).setOkClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            // The caller's callback runs before dismiss(), so it fires while the dialog is still
            // showing. For example, an OK tap calls onOKClick first and only then closes the
            // dialog.
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "2086614197")) {
                    ipChange.ipc$dispatch("2086614197", new Object[]{this, v});
                    return;
                }
                // A null listener is allowed; the click then only closes the dialog.
                if (onClickListener != null) {
                    onClickListener.onOKClick();
                }
                // The dialog closes even when no listener was given, so either button always ends
                // the dialog.
                dialogBuilder.dismiss();
            }
        }).setCancelClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            // Mirrors the OK handler but reports onCancelClick; the same close-after-callback
            // order holds.
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-198249258")) {
                    ipChange.ipc$dispatch("-198249258", new Object[]{this, v});
                    return;
                }
                if (onClickListener != null) {
                    onClickListener.onCancelClick();
                }
                dialogBuilder.dismiss();
            }
        }).show();
        // No dismiss listener is attached here, so the listener's onDismiss is never called for
        // this dialog kind.
        return dialogBuilder;
    }

    /**
     * Shows a ComDrawableDialog that displays the image at imageUrl. Unlike the other methods, it
     * takes a plain URL string rather than a MessageBean.
     */
    public static Dialog showDrawableDialog(Context context, String imageUrl, final OnDialogClickListener onClickListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "195096964")) {
            return (Dialog) ipChange.ipc$dispatch("195096964", new Object[]{context, imageUrl, onClickListener});
        }
        // Only context is checked. imageUrl is passed to setImageView as given, with no null or
        // empty check in this method.
        if (context == null) {
            return null;
        }
        // Final for the same reason as in showTextDialog: the click handlers below dismiss this
        // instance.
        final ComDrawableDialog dialogBuilder = new ComDrawableDialog(context);
        dialogBuilder.setImageView(imageUrl).setOkClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            // Reports onOKClick when a listener exists, then dismisses the drawable dialog.
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1933593485")) {
                    ipChange.ipc$dispatch("-1933593485", new Object[]{this, v});
                    return;
                }
                if (onClickListener != null) {
                    onClickListener.onOKClick();
                }
                dialogBuilder.dismiss();
            }
        }).setCancelClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            // Reports onCancelClick when a listener exists, then dismisses the drawable dialog.
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "76510356")) {
                    ipChange.ipc$dispatch("76510356", new Object[]{this, v});
                    return;
                }
                if (onClickListener != null) {
                    onClickListener.onCancelClick();
                }
                dialogBuilder.dismiss();
            }
        }).show();
        // Returns the dialog already shown. Dismissal is not forwarded to onDismiss here either.
        return dialogBuilder;
    }

    /**
     * Shows a ComWebViewDialog whose body is loaded from the bean's rich content URL. It sets the
     * title, button text and button URL in the same way as the text dialog.
     */
    public static Dialog showWebViewDialog(Context context, LoopMo.MessageBean messageBean, final OnDialogClickListener onClickListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1462903592")) {
            return (Dialog) ipChange.ipc$dispatch("-1462903592", new Object[]{context, messageBean, onClickListener});
        }
        if (context == null) {
            return null;
        }
        final ComWebViewDialog dialogBuilder = new ComWebViewDialog(context);
        // The only difference from showTextDialog is that getRichContentUrl goes to setWebViewUrl
        // where that method passed getContent to setContentText.
        dialogBuilder.setTitleText(messageBean.getTitle()).setWebViewUrl(messageBean.getRichContentUrl()).setButtonText(messageBean.getButtonDesc()).setButtonUrl(messageBean.getButtonUrl()).setOkClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            // OK path: the listener's onOKClick runs first, then the web view dialog is dismissed.
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1658833871")) {
                    ipChange.ipc$dispatch("-1658833871", new Object[]{this, v});
                    return;
                }
                if (onClickListener != null) {
                    onClickListener.onOKClick();
                }
                dialogBuilder.dismiss();
            }
        }).setCancelClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            // Cancel path: the listener's onCancelClick runs first, then the web view dialog is
            // dismissed.
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "351269970")) {
                    ipChange.ipc$dispatch("351269970", new Object[]{this, v});
                    return;
                }
                if (onClickListener != null) {
                    onClickListener.onCancelClick();
                }
                dialogBuilder.dismiss();
            }
        }).show();
        return dialogBuilder;
    }

    /**
     * Shows a ProtocolDialog that loads the bean's agreement content URL and sets only the button
     * text; no title or button URL is set here.
     */
    public static Dialog showProtocolDialog(Context context, LoopMo.MessageBean messageBean, final OnDialogClickListener onClickListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2093943687")) {
            return (Dialog) ipChange.ipc$dispatch("-2093943687", new Object[]{context, messageBean, onClickListener});
        }
        if (context == null) {
            return null;
        }
        final ProtocolDialog dialogBuilder = new ProtocolDialog(context);
        // The chain sets the web view URL from getAgreeContentUrl and the button label from
        // getButtonDesc, then attaches handlers and calls show().
        dialogBuilder.setWebViewUrl(messageBean.getAgreeContentUrl()).setButtonText(messageBean.getButtonDesc()).setOkClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            // Accepting the protocol goes to onOKClick before the dialog closes.
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1384074257")) {
                    ipChange.ipc$dispatch("-1384074257", new Object[]{this, v});
                    return;
                }
                if (onClickListener != null) {
                    onClickListener.onOKClick();
                }
                dialogBuilder.dismiss();
            }
        }).setCancelClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            // Declining goes to onCancelClick before the dialog closes. Any follow-up for a
            // decline rests with the caller's listener.
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "626029584")) {
                    ipChange.ipc$dispatch("626029584", new Object[]{this, v});
                    return;
                }
                if (onClickListener != null) {
                    onClickListener.onCancelClick();
                }
                dialogBuilder.dismiss();
            }
        }).show();
        return dialogBuilder;
    }

    /**
     * Shows a ComCustomDialog configured by handing it the whole bean through setBean, so the
     * dialog itself picks the fields it shows.
     */
    public static Dialog showNewTitleAbstractDialog(Context context, LoopMo.MessageBean messageBean, final OnDialogClickListener onClickListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1466863497")) {
            return (Dialog) ipChange.ipc$dispatch("-1466863497", new Object[]{context, messageBean, onClickListener});
        }
        if (context == null) {
            return null;
        }
        final ComCustomDialog dialogBuilder = new ComCustomDialog(context);
        // setBean replaces the per-field setters used by the first four methods; the click wiring
        // after it is the same.
        dialogBuilder.setBean(messageBean).setOkClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            // OK handler: listener callback first, then dismiss.
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1818662852")) {
                    ipChange.ipc$dispatch("1818662852", new Object[]{this, v});
                    return;
                }
                if (onClickListener != null) {
                    onClickListener.onOKClick();
                }
                dialogBuilder.dismiss();
            }
        }).setCancelClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            // Cancel handler: listener callback first, then dismiss. Like the first four methods,
            // this one leaves onDismiss unwired.
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "900789198")) {
                    ipChange.ipc$dispatch("900789198", new Object[]{this, v});
                    return;
                }
                if (onClickListener != null) {
                    onClickListener.onCancelClick();
                }
                dialogBuilder.dismiss();
            }
        }).show();
        return dialogBuilder;
    }

    /**
     * Shows a NewReachTextDialog from the whole bean. Unlike the methods above, it forwards every
     * dismissal to the listener's onDismiss.
     */
    public static Dialog showNewReachTextDialog(Context context, LoopMo.MessageBean messageBean, final OnDialogClickListener onClickListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "441203857")) {
            return (Dialog) ipChange.ipc$dispatch("441203857", new Object[]{context, messageBean, onClickListener});
        }
        if (context == null) {
            return null;
        }
        final NewReachTextDialog dialogBuilder = new NewReachTextDialog(context);
        // Handlers are attached before show(), so taps work from the moment the dialog appears.
        dialogBuilder.setBean(messageBean).setOkClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            // An OK tap calls onOKClick and then dismiss(). Because a dismiss listener is
            // registered below, onDismiss follows the button callback.
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "2093422466")) {
                    ipChange.ipc$dispatch("2093422466", new Object[]{this, v});
                    return;
                }
                if (onClickListener != null) {
                    onClickListener.onOKClick();
                }
                dialogBuilder.dismiss();
            }
        }).setCancelClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            // A cancel tap calls onCancelClick and then dismiss(), which leads to onDismiss as
            // well.
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-191440989")) {
                    ipChange.ipc$dispatch("-191440989", new Object[]{this, v});
                    return;
                }
                if (onClickListener != null) {
                    onClickListener.onCancelClick();
                }
                dialogBuilder.dismiss();
            }
        }).show();
        // Registered after show() on the Dialog itself. It also fires for dismissals that do not
        // come from the two buttons, and a null listener is checked at dismissal time.
        dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public final void onDismiss(DialogInterface dialogInterface) {
                if (onClickListener != null) {
                    onClickListener.onDismiss();
                }
            }
        });
        // The returned dialog already carries this dismiss listener. A caller that replaces it
        // through setOnDismissListener stops onDismiss from being reported.
        return dialogBuilder;
    }

    /**
     * Shows a NewReachTitleAbstractDialog from the whole bean and wires OK, cancel and dismiss
     * callbacks as showNewReachTextDialog does.
     */
    public static Dialog showNewReachTitleAbstractDialog(Context context, LoopMo.MessageBean messageBean, final OnDialogClickListener onClickListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1787368202")) {
            return (Dialog) ipChange.ipc$dispatch("1787368202", new Object[]{context, messageBean, onClickListener});
        }
        if (context == null) {
            return null;
        }
        final NewReachTitleAbstractDialog dialogBuilder = new NewReachTitleAbstractDialog(context);
        // setBean feeds the dialog all bean fields; the chain then attaches the handlers and shows
        // it.
        dialogBuilder.setBean(messageBean).setOkClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            // OK: onOKClick if a listener exists, then dismiss, which in turn triggers onDismiss.
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1926785216")) {
                    ipChange.ipc$dispatch("-1926785216", new Object[]{this, v});
                    return;
                }
                if (onClickListener != null) {
                    onClickListener.onOKClick();
                }
                dialogBuilder.dismiss();
            }
        }).setCancelClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            // Cancel: onCancelClick if a listener exists, then dismiss, which in turn triggers
            // onDismiss.
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "83318625")) {
                    ipChange.ipc$dispatch("83318625", new Object[]{this, v});
                    return;
                }
                if (onClickListener != null) {
                    onClickListener.onCancelClick();
                }
                dialogBuilder.dismiss();
            }
        }).show();
        // Attached after show(), like the other showNewReach methods, so every later dismissal
        // reaches onDismiss.
        dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public final void onDismiss(DialogInterface dialogInterface) {
                if (onClickListener != null) {
                    onClickListener.onDismiss();
                }
            }
        });
        return dialogBuilder;
    }

    /**
     * Shows a NewReachTitleAbsImageDialog from the whole bean. It uses the same OK, cancel and
     * dismiss wiring as the other showNewReach methods.
     */
    public static Dialog showNewReachTitleAbsImageDialog(Context context, LoopMo.MessageBean messageBean, final OnDialogClickListener onClickListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1860536061")) {
            return (Dialog) ipChange.ipc$dispatch("-1860536061", new Object[]{context, messageBean, onClickListener});
        }
        if (context == null) {
            return null;
        }
        final NewReachTitleAbsImageDialog dialogBuilder = new NewReachTitleAbsImageDialog(context);
        // Only the dialog class differs from showNewReachTitleAbstractDialog; the bean is passed
        // whole through setBean.
        dialogBuilder.setBean(messageBean).setOkClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            // OK tap order: onOKClick, dismiss, then onDismiss from the listener registered below.
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1652025602")) {
                    ipChange.ipc$dispatch("-1652025602", new Object[]{this, v});
                    return;
                }
                if (onClickListener != null) {
                    onClickListener.onOKClick();
                }
                dialogBuilder.dismiss();
            }
        }).setCancelClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            // Cancel tap order: onCancelClick, dismiss, then onDismiss.
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "358078239")) {
                    ipChange.ipc$dispatch("358078239", new Object[]{this, v});
                    return;
                }
                if (onClickListener != null) {
                    onClickListener.onCancelClick();
                }
                dialogBuilder.dismiss();
            }
        }).show();
        // Forwards any dismissal of this dialog to onDismiss when a listener was supplied.
        dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public final void onDismiss(DialogInterface dialogInterface) {
                if (onClickListener != null) {
                    onClickListener.onDismiss();
                }
            }
        });
        return dialogBuilder;
    }

    /**
     * Shows a NewReachImageTitAbsDialog from the whole bean, with OK, cancel and dismiss all
     * reported to the listener.
     */
    public static Dialog showNewReachImageTitAbsDialog(Context context, LoopMo.MessageBean messageBean, final OnDialogClickListener onClickListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-452145066")) {
            return (Dialog) ipChange.ipc$dispatch("-452145066", new Object[]{context, messageBean, onClickListener});
        }
        if (context == null) {
            return null;
        }
        final NewReachImageTitAbsDialog dialogBuilder = new NewReachImageTitAbsDialog(context);
        // The bean goes in whole through setBean; handlers are attached before show().
        dialogBuilder.setBean(messageBean).setOkClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            // OK: onOKClick first, then dismiss, which also leads to onDismiss.
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1377265988")) {
                    ipChange.ipc$dispatch("-1377265988", new Object[]{this, v});
                    return;
                }
                if (onClickListener != null) {
                    onClickListener.onOKClick();
                }
                dialogBuilder.dismiss();
            }
        }).setCancelClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            // Cancel: onCancelClick first, then dismiss, which also leads to onDismiss.
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "632837853")) {
                    ipChange.ipc$dispatch("632837853", new Object[]{this, v});
                    return;
                }
                if (onClickListener != null) {
                    onClickListener.onCancelClick();
                }
                dialogBuilder.dismiss();
            }
        }).show();
        // Set after show(), so it covers every dismissal of this instance, whether it comes from a
        // button or some other path.
        dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public final void onDismiss(DialogInterface dialogInterface) {
                if (onClickListener != null) {
                    onClickListener.onDismiss();
                }
            }
        });
        return dialogBuilder;
    }

    /**
     * Shows a NewReachImageDialog from the whole bean, wired like the other showNewReach methods.
     */
    public static Dialog showNewReachImageDialog(Context context, LoopMo.MessageBean messageBean, final OnDialogClickListener onClickListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "258304617")) {
            return (Dialog) ipChange.ipc$dispatch("258304617", new Object[]{context, messageBean, onClickListener});
        }
        if (context == null) {
            return null;
        }
        final NewReachImageDialog dialogBuilder = new NewReachImageDialog(context);
        // setBean supplies the dialog's content; OK and cancel handlers follow, then show().
        dialogBuilder.setBean(messageBean).setOkClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            // OK: the listener hears onOKClick, then the dialog is dismissed and onDismiss
            // follows.
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-365014075")) {
                    ipChange.ipc$dispatch("-365014075", new Object[]{this, v});
                    return;
                }
                if (onClickListener != null) {
                    onClickListener.onOKClick();
                }
                dialogBuilder.dismiss();
            }
        }).setCancelClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            // Cancel: the listener hears onCancelClick, then the dialog is dismissed and onDismiss
            // follows.
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "907597467")) {
                    ipChange.ipc$dispatch("907597467", new Object[]{this, v});
                    return;
                }
                if (onClickListener != null) {
                    onClickListener.onCancelClick();
                }
                dialogBuilder.dismiss();
            }
        }).show();
        // Reports each dismissal to the listener's onDismiss, which does nothing unless the
        // implementer overrides it.
        dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public final void onDismiss(DialogInterface dialogInterface) {
                if (onClickListener != null) {
                    onClickListener.onDismiss();
                }
            }
        });
        return dialogBuilder;
    }

    /**
     * Shows a NewReachAlienDialog from the whole bean, the last of the six methods that forward
     * dismissal to onDismiss.
     */
    public static Dialog showNewReachAlienDialog(Context context, LoopMo.MessageBean messageBean, final OnDialogClickListener onClickListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "363830909")) {
            return (Dialog) ipChange.ipc$dispatch("363830909", new Object[]{context, messageBean, onClickListener});
        }
        if (context == null) {
            return null;
        }
        final NewReachAlienDialog dialogBuilder = new NewReachAlienDialog(context);
        // The bean is passed whole; handlers are attached, then the dialog is shown.
        dialogBuilder.setBean(messageBean).setOkClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            // OK: onOKClick if a listener exists, then dismiss and onDismiss.
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-90254461")) {
                    ipChange.ipc$dispatch("-90254461", new Object[]{this, v});
                    return;
                }
                if (onClickListener != null) {
                    onClickListener.onOKClick();
                }
                dialogBuilder.dismiss();
            }
        }).setCancelClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            // Cancel: onCancelClick if a listener exists, then dismiss and onDismiss.
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1919849380")) {
                    ipChange.ipc$dispatch("1919849380", new Object[]{this, v});
                    return;
                }
                if (onClickListener != null) {
                    onClickListener.onCancelClick();
                }
                dialogBuilder.dismiss();
            }
        }).show();
        // Attached after show(); a null listener is tolerated and the dismissal then goes
        // unreported.
        dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public final void onDismiss(DialogInterface dialogInterface) {
                if (onClickListener != null) {
                    onClickListener.onDismiss();
                }
            }
        });
        return dialogBuilder;
    }

    /**
     * The caller's hook into every dialog shown here. The button callbacks fire before the dialog
     * closes, while onDismiss is only reached from the six showNewReach methods.
     */
    public interface OnDialogClickListener {
        /**
         * Called from each cancel button handler, just before that handler dismisses the dialog.
         */
        void onCancelClick();

        // Optional callback; implementers may ignore dismissal.
        default void onDismiss() {
        }

        /**
         * Called from each OK button handler, just before that handler dismisses the dialog.
         */
        void onOKClick();
    }
}
