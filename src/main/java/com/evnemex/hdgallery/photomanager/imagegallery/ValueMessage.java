/*
 * Protobuf-lite style message holding one value out of boolean, float, integer, long, string,
 * string set, double or bytes. value_ keeps the boxed value and valueCase_ its field number, with
 * 0 meaning unset. Each static setter writes both, which replaces any value set before. Each
 * getter returns the stored value only when the case matches, and otherwise a type default, so
 * reading a mismatched type gives the default instead of failing. dynamicMethod supplies the
 * runtime hooks: schema info, new instances, builders, the shared default instance and a parser
 * created on first use.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class ValueMessage extends ProtoMessageBase {
    public static final int BOOLEAN_FIELD_NUMBER = 1;
    public static final int BYTES_FIELD_NUMBER = 8;
    public static final int DOUBLE_FIELD_NUMBER = 7;
    private static final ValueMessage DEFAULT_INSTANCE;
    public static final int FLOAT_FIELD_NUMBER = 2;
    public static final int INTEGER_FIELD_NUMBER = 3;
    public static final int LONG_FIELD_NUMBER = 4;
    /**
     * Volatile so that the double-checked locking in dynamicMethod publishes a fully built parser
     * to other threads.
     */
    private static volatile MessageParser PARSER = null;
    public static final int STRING_FIELD_NUMBER = 5;
    public static final int STRING_SET_FIELD_NUMBER = 6;
    private Object value_;
    /**
     * Holds one of the *_FIELD_NUMBER values, or 0 while nothing is set.
     */
    private int valueCase_ = 0;

    static {
        // The default instance is registered when the class loads, before any builder or parser
        // can be requested.
        ValueMessage valueMessage = new ValueMessage();
        DEFAULT_INSTANCE = valueMessage;
        ProtoMessageBase.registerDefaultInstance(ValueMessage.class, valueMessage);
    }

    public static void setLongValue(ValueMessage valueMessage, long value) {
        valueMessage.valueCase_ = 4;
        valueMessage.value_ = value;
    }

    public static void setStringValue(ValueMessage valueMessage, String value) {
        valueMessage.getClass();
        // Both getClass() calls are null checks: a null message or string throws
        // NullPointerException before any field changes.
        value.getClass();
        valueMessage.valueCase_ = 5;
        valueMessage.value_ = value;
    }

    public static void setStringSetValue(ValueMessage valueMessage, StringSetMessage value) {
        valueMessage.getClass();
        valueMessage.value_ = value;
        valueMessage.valueCase_ = 6;
    }

    public static void setBytesValue(ValueMessage valueMessage, BytesData value) {
        valueMessage.getClass();
        valueMessage.valueCase_ = 8;
        valueMessage.value_ = value;
    }

    public static void setDoubleValue(ValueMessage valueMessage, double value) {
        valueMessage.valueCase_ = 7;
        valueMessage.value_ = value;
    }

    public static void setBooleanValue(ValueMessage valueMessage, boolean value) {
        valueMessage.valueCase_ = 1;
        valueMessage.value_ = value;
    }

    public static ValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setIntegerValue(ValueMessage valueMessage, int value) {
        valueMessage.valueCase_ = 3;
        valueMessage.value_ = value;
    }

    public static void setFloatValue(ValueMessage valueMessage, float value) {
        valueMessage.valueCase_ = 2;
        valueMessage.value_ = value;
    }

    public static ValueBuilder newBuilder() {
        // The cast requires dynamicMethod to return a ValueBuilder when given 5.
        return (ValueBuilder) (ProtoBuilderBase) DEFAULT_INSTANCE.dynamicMethod(5);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Branches on the ordinal that ErrorFactory.methodOrdinal derives from the argument, not
        // on the raw argument.
        switch (ErrorFactory.methodOrdinal(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Names the two backing fields and the single message type that one of the cases
                // can hold.
                Object[] objArr = {"value_", "valueCase_", StringSetMessage.class};
                ValueMessage valueMessage = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(valueMessage, "", objArr);
            case 3:
                return new ValueMessage();
            case 4:
                // Builders start from the shared default instance.
                return new ValueBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Reads the volatile field once and checks it again under the class lock, so
                // concurrent first calls create just one parser.
                MessageParser messageparser = PARSER;
                if (messageparser == null) {
                    synchronized (ValueMessage.class) {
                        messageparser = PARSER;
                        if (messageparser == null) {
                            messageparser = new NativeLibInitializer();
                            PARSER = messageparser;
                        }
                    }
                }
                return messageparser;
            default:
                // Any ordinal outside 0 to 6 is rejected.
                throw new UnsupportedOperationException();
        }
    }

    public final boolean getBooleanValue() {
        if (this.valueCase_ == 1) {
            return ((Boolean) this.value_).booleanValue();
        }
        return false;
    }

    public final BytesData getBytesValue() {
        if (this.valueCase_ == 8) {
            return (BytesData) this.value_;
        }
        // A mismatched case yields the shared empty bytes constant rather than null.
        return BytesData.EMPTY;
    }

    public final float getFloatValue() {
        if (this.valueCase_ == 2) {
            return ((Float) this.value_).floatValue();
        }
        return 0.0f;
    }

    public final double getDoubleValue() {
        if (this.valueCase_ == 7) {
            return ((Double) this.value_).doubleValue();
        }
        return 0.0d;
    }

    public final int getIntegerValue() {
        if (this.valueCase_ == 3) {
            return ((Integer) this.value_).intValue();
        }
        return 0;
    }

    public final String getStringValue() {
        // Any other case, including unset, returns an empty string.
        return this.valueCase_ == 5 ? (String) this.value_ : "";
    }

    public final long getLongValue() {
        if (this.valueCase_ == 4) {
            return ((Long) this.value_).longValue();
        }
        return 0L;
    }

    public final StringSetMessage getStringSetValue() {
        if (this.valueCase_ == 6) {
            return (StringSetMessage) this.value_;
        }
        // A mismatched case returns the shared default StringSetMessage rather than null.
        return StringSetMessage.getDefaultInstance();
    }

    // Maps the stored case to its ordinal; an unset value is 9, an unknown case 0.
    public final int getValueCase() {
        // Cases 1 to 8 pass through unchanged, so they match the *_FIELD_NUMBER constants; for
        // example, a string set stored as 6 reports 6.
        switch (this.valueCase_) {
            case 0:
                return 9;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            default:
                return 0;
        }
    }
}
