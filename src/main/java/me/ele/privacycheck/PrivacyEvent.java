/*
 * Immutable record of one privacy-relevant call, built through the nested Builder and handed to
 * PrivacyManager.notifyListener. The Builder gathers the tag, method signature, parameters, return
 * value and permission as strings, with overloads that format reflective methods, arrays and
 * arbitrary objects into text. The stack and upload flags are Boolean so that null can mean unset,
 * which lets the event listener fall back to its configuration instead of a per-event choice.
 */
package me.ele.privacycheck;

import java.lang.reflect.Method;

public class PrivacyEvent {
    private final String tag;
    private final String method;
    private final String parameters;
    private final String returns;
    private final String permission;
    /**
     * Null when the builder never called stack(), in which case the listener decides from its
     * config flags.
     */
    private final Boolean stack;
    private final Boolean upload;

    /**
     * The method argument comes first here, ahead of tag, and build() passes its fields in this
     * same order.
     */
    private PrivacyEvent(String method, String tag, String parameters, String returns, String permission, Boolean stack, Boolean upload) {
        this.tag = tag;
        this.method = method;
        this.parameters = parameters;
        this.returns = returns;
        this.permission = permission;
        this.stack = stack;
        this.upload = upload;
    }

    public String getTag() {
        return tag;
    }

    public String getMethod() {
        return method;
    }

    public String getParameters() {
        return parameters;
    }

    public String getReturns() {
        return returns;
    }

    public String getPermission() {
        return permission;
    }

    public Boolean isStack() {
        return stack;
    }

    public Boolean isUpload() {
        return upload;
    }

    public static class Builder {
        private String tag;
        private String method;
        private String params;
        private String returns;
        private String permission;
        private Boolean upload;
        private Boolean stack;

        public Builder(String tag) {
            tag(tag);
        }

        /**
         * A single String argument picks the non-varargs constructor above, so this one applies
         * only to zero or several tags.
         */
        public Builder(String... tags) {
            tag(tags);
        }

        public Builder method(final String method) {
            this.method = method;
            return this;
        }

        /**
         * Formats the method as return type, declaring class and name, then parameter types in
         * parentheses; for example a method int parse(String) declared on class Foo becomes int
         * Foo.parse(java.lang.String).
         */
        public Builder method(final Method method) {
            StringBuilder builder = new StringBuilder();
            builder.append(method.getReturnType().getName());
            builder.append(' ');
            builder.append(method.getDeclaringClass().getName());
            builder.append('.');
            builder.append(method.getName());
            builder.append('(');
            Class[] parameterTypes = method.getParameterTypes();
            // The first parameter is written without a separator so the list reads (a, b) with no
            // leading comma; a method with no parameters yields ().
            if (parameterTypes.length > 0) {
                builder.append(parameterTypes[0].getName());
                for (int i = 1; i < parameterTypes.length; i++) {
                    builder.append(", ");
                    builder.append(parameterTypes[i].getName());
                }
            }
            builder.append(')');
            this.method = builder.toString();
            return this;
        }

        public Builder tag(final String tag) {
            this.tag = tag;
            return this;
        }

        public Builder tag(final String... tags) {
            tag = PrivacyUtils.toArrString((Object[]) tags);
            return this;
        }

        public Builder params(final String params) {
            this.params = params;
            return this;
        }

        public Builder params(final Object... params) {
            this.params = PrivacyUtils.toArrString(params);
            return this;
        }

        public Builder returns(final String returns) {
            this.returns = returns;
            return this;
        }

        public Builder returns(final Object returns) {
            // Objects are converted with String.valueOf; only the String overload can leave the
            // value null, which the listener treats as no return value.
            this.returns = String.valueOf(returns);
            return this;
        }

        public Builder permission(final String permission) {
            this.permission = permission;
            return this;
        }

        public Builder permission(final String... permissions) {
            this.permission = PrivacyUtils.toArrString((Object[]) permissions);
            return this;
        }

        public Builder upload(final boolean upload) {
            this.upload = upload;
            return this;
        }

        public Builder stack(final boolean stack) {
            this.stack = stack;
            return this;
        }

        public PrivacyEvent build() {
            return new PrivacyEvent(method, tag, params, returns, permission, stack, upload);
        }
    }
}
