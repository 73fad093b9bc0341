/*
 * Protocol code tables as enums. Each enum pairs its constants with wire values and keeps a static
 * map from value back to constant. The static block fills the map once the constants exist, and
 * fromByte looks a value up there, returning null for any code that is not listed.
 */
package com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.sdk.tcp;

import java.util.HashMap;

/**
 * TCP Code Class
 */
public class TcpCode {
    ///////////////////////////////////////////////////////////
    // Tag Type Code
    ///////////////////////////////////////////////////////////
    public enum TagType{
        NUMBER((byte)0x01),
        STRING((byte)0x02);

        private final Byte value;
        /**
         * Keyed by Byte, so fromByte can pass its argument straight in; an Integer key would never
         * equal a Byte.
         */
        private static final HashMap<Byte, TagType> map = new HashMap<Byte, TagType>();
        static {
            for (TagType tagType : TagType.values()) {
                map.put(tagType.getValue(), tagType);
            }
        }

        private TagType(Byte value) {
            this.value = value;
        }

        /**
         * Overloads Object.equals rather than overriding it. Only a Byte-typed or byte argument
         * reaches this method and compares the wire value, so NUMBER.equals((byte)1) is true,
         * while a call through an Object-typed argument compares identity.
         */
        public boolean equals(Byte value){
            return this.value.equals(value);
        }

        public Byte getValue() {
            return this.value;
        }

        /**
         * Gives the numeric code, not the constant name, so logging NUMBER shows "1".
         */
        @Override
        public String toString() {
            return value.toString();
        }

        public static TagType fromByte(Byte i) {
            return map.get(i);
        }
    }

    ///////////////////////////////////////////////////////////
    // Crypto Method Code
    ///////////////////////////////////////////////////////////
    public enum CryptoType{
        NOT_USED(0),
        AES128(1),
        DES(2),
        SEED128(3),
        ARIA128(4);

        private final Integer value;
        private static final HashMap<Integer, CryptoType> map = new HashMap<Integer, CryptoType>();
        static {
            for (CryptoType cryptoType : CryptoType.values()) {
                map.put(cryptoType.getValue(), cryptoType);
            }
        }

        private CryptoType(Integer value) {
            this.value = value;
        }

        /**
         * Overload taking Integer: an int or Integer argument compares the code. A Byte argument
         * picks Object.equals and is never equal to the constant.
         */
        public boolean equals(Integer value){
            return this.value.equals(value);
        }

        public Integer getValue() {
            return this.value;
        }

        /**
         * Returns the code as text, for example "1" for AES128.
         */
        @Override
        public String toString() {
            return value.toString();
        }

        public static CryptoType fromByte(Byte i) {
            // keys are Integer, so the Byte has to be widened before the lookup
            return i == null ? null : map.get(i.intValue());
        }
    }

    ///////////////////////////////////////////////////////////
    // Authentication Method Code
    ///////////////////////////////////////////////////////////
    public enum AuthType{
        /**
         * Only codes 0 and 7 are defined, so fromByte returns null for any other value.
         */
        ID_PASSWORD(0),
        IOTSECURITY(7);

        private final Integer value;
        private static final HashMap<Integer, AuthType> map = new HashMap<Integer, AuthType>();
        static {
            for (AuthType authType : AuthType.values()) {
                map.put(authType.getValue(), authType);
            }
        }

        private AuthType(Integer value) {
            this.value = value;
        }

        public boolean equals(Integer value){
            return this.value.equals(value);
        }

        public Integer getValue() {
            return this.value;
        }

        @Override
        public String toString() {
            return value.toString();
        }

        public static AuthType fromByte(Byte i) {
            // keys are Integer, so the Byte has to be widened before the lookup
            return i == null ? null : map.get(i.intValue());
        }
    }
}
