/*
 * Unchecked exception for expression handling that keeps its own root-cause field next to an
 * optional message. The cause is stored only in mRootCause and never passed to the superclass
 * constructor. toString prefers the message, appends the cause when both exist, and otherwise
 * falls back to the cause's text.
 */
package com.ut.mini.behavior.expression;

public class ExpressionException extends RuntimeException {
    //~ Instance fields -------------------------------------------------------

    ////////////////////////////////////////////////////////////////////////////
    // Member Variables
    ////////////////////////////////////////////////////////////////////////////
    private Throwable mRootCause;

    //~ Constructors ----------------------------------------------------------

    ////////////////////////////////////////////////////////////////////////////
    // Contructors
    ////////////////////////////////////////////////////////////////////////////
    public ExpressionException() {
        super();
    }

    public ExpressionException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * The message stays null here, so toString returns the cause's own text.
     */
    public ExpressionException(Throwable cause) {
        mRootCause = cause;
    }

    public ExpressionException(String detailMessage, Throwable cause) {
        super(detailMessage);
        mRootCause = cause;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Public Methods
    ////////////////////////////////////////////////////////////////////////////

    public Throwable getRootCause() {
        return mRootCause;
    }

    @Override
    public String toString() {
        // For example, message "bad token" with an IOException cause gives "bad token:
        // java.io.IOException"; no message and no cause gives the default RuntimeException text.
        if (getMessage() == null) {
            return mRootCause == null ? super.toString() : mRootCause.toString();
        } else {
            if (mRootCause == null) {
                return getMessage();
            } else {
                return getMessage() + ": " + mRootCause;
            }
        }
    }
}
