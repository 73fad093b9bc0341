package com.kt.smcp.gw.ca.gwfrwk.adap.stdsys;

import java.util.HashMap;

/**
 * Codes of the TCP channel to the platform.
 */
public class StdSysTcpCode {
    /**
     * Method type, the first two bytes of the TCP header.
     */
    public enum MthdType {
        ATHN_COMMCHATHN_DEV_TCP     ((short)224)
        ,COLEC_ITGDATA_RECV         ((short)411)
        ,KEEP_ALIVE_COMMCHATHN_TCP  ((short)231)
        ,CONTL_ITGCNVY_DATA         ((short)525)
        ;

        private final Short value;
        private static final HashMap<Short, MthdType> map = new HashMap<Short, MthdType>();

        static {
            for (MthdType mthdType : MthdType.values()) {
                map.put(mthdType.getValue(), mthdType);
            }
        }

        MthdType(Short v) {
            this.value = v;
        }

        public Short getValue() {
            return value;
        }

        public String toString(){
            return this.value.toString();
        }

        /**
         * Returns null for null or an unknown code.
         */
        public static MthdType fromShort(Short mthdType){
            return map.get(mthdType);
        }
    }
}
