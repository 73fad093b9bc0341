/*
 * Groups six string-valued code enums: header extension keys, session value keys, response codes,
 * Y/N flags, four-digit message IDs and HTTP sub-URL paths. Every enum follows the same pattern:
 * each constant stores one string, getValue and toString return it, and equals(String) compares
 * against it. A static HashMap, built when the enum is first initialized, maps that string back to
 * its constant for fromString. fromString returns null for any string that matches no constant,
 * including null, because HashMap.get gives null for a missing key.
 */
package com.kt.smcp.gw.ca.gwfrwk.adap.stdsys;

import java.util.HashMap;

public class StdSysCode {
    /**
     * Header extension keys whose strings are spelled the same as the constant names, so
     * fromString("TCP_HEADER") returns TCP_HEADER.
     */
    public enum HeaderExtension {
        RCV_PACKT_VO                        ("RCV_PACKT_VO")
        ,TCP_HEADER                         ("TCP_HEADER")
        ,SESSION_EVENT                      ("SESSION_EVENT")
        ;
        private final String value;
        /**
         * Reverse lookup from the stored string to the constant. The static block below fills it
         * once, and that block must stay after this declaration because it reads the map.
         */
        private static final HashMap<String, HeaderExtension> map = new HashMap<String, HeaderExtension>();

        static {
            // values() lists the constants in declaration order. Each string is distinct, so every
            // put adds a new key and none overwrites another.
            for (HeaderExtension hdrext : HeaderExtension.values()) {
                map.put(hdrext.toString(), hdrext);
            }
        }

        HeaderExtension(String v) {
            this.value = v;
        }

        /**
         * Overloads Object.equals rather than overriding it, so it runs only when the argument's
         * static type is String. A null argument returns false.
         */
        public boolean equals(String v){
            return this.value.equals(v);
        }

        public String getValue() {
            return value;
        }

        /**
         * Replaces the enum default of returning the constant name. The static map is keyed on
         * this result, so changing it changes what fromString accepts.
         */
        public String toString(){
            return this.value;
        }

        /**
         * Unlike valueOf, an unknown or null string returns null instead of throwing, so the
         * result has to be checked before use.
         */
        public static HeaderExtension fromString(String hdrext){
            return map.get(hdrext);
        }

    }

    /**
     * Session value keys whose strings also match the constant names exactly.
     */
    public enum SessionValue{
        SPOT_DEV (  "SPOT_DEV"
                )
        ,SESSION_KEY  (  "SESSION_KEY"
        )
        ;
        private final String value;
        private static final HashMap<String, SessionValue> map = new HashMap<String, SessionValue>();

        static {
            for (SessionValue sessionValue : SessionValue.values()) {
                map.put(sessionValue.toString(), sessionValue);
            }
        }

        SessionValue(String v) {
            this.value = v;
        }

        public boolean equals(String v){
            return this.value.equals(v);
        }

        public String getValue() {
            return this.value;
        }

        public String toString(){
            return this.value;
        }

        public static SessionValue fromString(String value){
            return map.get(value);
        }
    }

    /**
     * Three-digit response codes: NORMALITY is 100, and every error constant falls between 200 and
     * 208.
     */
    public enum RespCd {
        NORMALITY("100")
        , GENERAL_ERROR("200")
        , IMPLEMENTATION_ERROR("201")
        , PACKET_PUSH_ERROR("202")
        , DECRYPTION_ERROR("203")
        , PASSING_ERROR("204")
        , CERTIFICATION_ERROR("205")
        , ACK_ERROR("206")
        , COMM_CH_ATHN_ERROR("207")
        , REQUEST_INFO_ERROR("208")
        ;

        private final String value;
        private static final HashMap<String, RespCd> map = new HashMap<String, RespCd>();

        static {
            // Runs once when RespCd is first initialized, after all ten constants exist, so
            // fromString never sees a partly filled map.
            for (RespCd respCd : RespCd.values()) {
                map.put(respCd.toString(), respCd);
            }
        }

        RespCd(String v) {
            this.value = v;
        }

        public boolean equals(String v){
            return this.value.equals(v);
        }

        public String getValue() {
            return value;
        }

        public String toString(){
            return this.value;
        }

        /**
         * Matches the code string exactly. For example, "203" gives DECRYPTION_ERROR, while "209"
         * or " 203" with a leading space gives null.
         */
        public static RespCd fromString(String rslt){
            return map.get(rslt);
        }

    }

    public enum UseYn {
        YES ("Y")
        , NO ("N")
        ;
        private final String value;
        private static final HashMap<String, UseYn> map = new HashMap<String, UseYn>();

        static {
            for (UseYn useYn : UseYn.values()) {
                map.put(useYn.toString(), useYn);
            }
        }

        UseYn(String value){
            this.value = value;
        }
        public boolean equals(String v){
            return this.value.equals(v);
        }

        public String getValue() {
            return value;
        }

        public String toString(){
            return this.value;
        }

        /**
         * Lookup is case-sensitive, so "Y" gives YES but "y" gives null.
         */
        public static UseYn fromString(String yn){
            return map.get(yn);
        }

    }

    /**
     * Four-digit message IDs. In this list a request code ending in 1 is followed by its reply
     * code ending in 2, and control constants add a report code ending in 3. For example,
     * CONTL_DEV_SETUPCHG uses 5221, 5222 and 5223.
     */
    public enum MessageId {
        VER_GWVER_RQT                 ("1111"),
        VER_GWVER_RPY                 ("1112"),
        ATHN_LOGINATHN_RQT            ("2111"),
        ATHN_LOGINATHN_RPY            ("2112"),
        ATHN_COMMCHATHN_RQT           ("2221"),
        ATHN_COMMCHATHN_RPY           ("2222"),
        INITA_DATATYPE_RETV_RQT       ("3111"),
        INITA_DATATYPE_RETV_RPY       ("3112"),
        INITA_EXTRSYS_RETV_RQT        ("3211"),
        INITA_EXTRSYS_RETV_RPY        ("3212"),
        INITA_EXTRSYS_UDATERPRT_RQT   ("3221"),
        INITA_EXTRSYS_UDATERPRT_RPY   ("3222"),
        INITA_DEV_RETV_RQT            ("3311"),
        INITA_DEV_RETV_RPY            ("3312"),
        INITA_DEV_UDATERPRT_RQT       ("3321"),
        INITA_DEV_UDATERPRT_RPY       ("3322"),
        COLEC_SETUP_FLTRCONDRETV_RQT  ("3411"),
        COLEC_SETUP_FLTRCONDRETV_RPY  ("3412"),
        COLEC_SETUP_FLTRCONDTRMN_RQT  ("3431"),
        COLEC_SETUP_FLTRCONDTRMN_RPY  ("3432"),
        COLEC_SETUP_EVCONDRETV_RQT    ("3441"),
        COLEC_SETUP_EVCONDRETV_RPY    ("3442"),
        COLEC_SETUP_EVCONDTRMN_RQT    ("3461"),
        COLEC_SETUP_EVCONDTRMN_RPY    ("3462"),
        COLEC_ITGDATA_RECV_RQT        ("4111"),
        COLEC_ITGDATA_RECV_RPY        ("4112"),
        COLEC_SNSNDATA_RECV_RQT       ("4211"),
        COLEC_SNSNDATA_RECV_RPY       ("4212"),
        COLEC_LODATA_RECV_RQT         ("4311"),
        COLEC_LODATA_RECV_RPY         ("4312"),
        COLEC_STTUSDATA_RECV_RQT      ("4411"),
        COLEC_STTUSDATA_RECV_RPY      ("4412"),
        COLEC_BINDATA_RECV_RQT        ("4511"),
        COLEC_BINDATA_RECV_RPY        ("4512"),
        COLEC_EVDATA_RECV_RQT         ("4611"),
        COLEC_EVDATA_RECV_RPY         ("4612"),
        CONTL_SYS_RTIMECONTL_RQT      ("5111"),
        CONTL_SYS_RTIMECONTL_RPY      ("5112"),
        CONTL_SYS_RTIMECONTL_RPRT     ("5113"),
        CONTL_SYS_SETUPCHG_RQT        ("5121"),
        CONTL_SYS_SETUPCHG_RPY        ("5122"),
        CONTL_SYS_SETUPCHG_RPRT       ("5123"),
        CONTL_DEV_RTIMECONTL_RQT      ("5211"),
        CONTL_DEV_RTIMECONTL_RPY      ("5212"),
        CONTL_DEV_RTIMECONTL_RPRT     ("5213"),
        CONTL_DEV_SETUPCHG_RQT        ("5221"),
        CONTL_DEV_SETUPCHG_RPY        ("5222"),
        CONTL_DEV_SETUPCHG_RPRT       ("5223"),
        CONTL_DEV_FRMWRUDATE_RQT      ("5231"),
        CONTL_DEV_FRMWRUDATE_RPY      ("5232"),
        CONTL_DEV_FRMWRUDATE_RPRT     ("5233"),
        CONTL_ITGCNVY_DATA_RQT        ("5251"),
        CONTL_ITGCNVY_DATA_RPY        ("5252"),
        CONTL_ITGCNVY_DATA_RPRT       ("5253"),
        CHK_SYS_CHKPACKTRCV_RQT       ("6121"),
        CHK_SYS_CHKPACKTRCV_RPY       ("6122"),
        CHK_DEV_CHKPACKTRCV_RQT       ("6221"),
        CHK_DEV_CHKPACKTRCV_RPY       ("6222")
        ;

        private final String value;
        /**
         * Holds one entry per constant, 58 in all, keyed by the four-digit string.
         */
        private static final HashMap<String, MessageId> map = new HashMap<String, MessageId>();

        static {
            for (MessageId messageId : MessageId.values()) {
                map.put(messageId.toString(), messageId);
            }
        }

        MessageId(String v) {
            this.value = v;
        }

        public boolean equals(String v){
            return this.value.equals(v);
        }

        public String getValue() {
            return value;
        }

        public String toString(){
            return this.value;
        }

        /**
         * For example, fromString("4211") returns COLEC_SNSNDATA_RECV_RQT. The string must be
         * exactly those four digits, so "04211" gives null.
         */
        public static MessageId fromString(String messageId){
            return map.get(messageId);
        }
    }

    /**
     * Relative URL paths named after request and report message IDs. There are no reply entries,
     * and ATHN_DEV_COMMCHATHN_RQT has no MessageId constant of the same name. The two enums share
     * names, but neither refers to the other.
     */
    public enum HttpSubUrl {
        VER_GWVER_RQT                 ("/extr/ver/gwVer")
        ,ATHN_LOGINATHN_RQT            ("/extr/athn/loginAthn")
        ,ATHN_COMMCHATHN_RQT           ("/extr/athn/commChAthn")
        ,ATHN_DEV_COMMCHATHN_RQT       ("/extr/athn/devCommChAthn")
        ,INITA_DATATYPE_RETV_RQT       ("/extr/inita/dataType/retv")
        ,INITA_EXTRSYS_RETV_RQT        ("/extr/inita/extrSys/retv")
        ,INITA_EXTRSYS_UDATERPRT_RQT   ("/extr/inita/extrSys/udateRprt")
        ,INITA_DEV_RETV_RQT            ("/extr/inita/dev/retv")
        ,INITA_DEV_UDATERPRT_RQT       ("/extr/inita/dev/udateRprt")
        ,COLEC_SETUP_FLTRCONDRETV_RQT  ("/extr/colec/setup/fltrCondRetv")
        ,COLEC_SETUP_FLTRCONDTRMN_RQT  ("/extr/colec/setup/fltrCondTrmn")
        ,COLEC_SETUP_EVCONDRETV_RQT    ("/extr/colec/setup/evCondRetv")
        ,COLEC_SETUP_EVCONDTRMN_RQT    ("/extr/colec/setup/evCondTrmn")
        ,COLEC_ITGDATA_RECV_RQT        ("/extr/colec/itgData/recv")
        ,COLEC_SNSNDATA_RECV_RQT       ("/extr/colec/snsnData/recv")
        ,COLEC_LODATA_RECV_RQT         ("/extr/colec/loData/recv")
        ,COLEC_STTUSDATA_RECV_RQT      ("/extr/colec/sttusData/recv")
        ,COLEC_BINDATA_RECV_RQT        ("/extr/colec/binData/recv")
        ,COLEC_EVDATA_RECV_RQT         ("/extr/colec/evData/recv")
        ,CONTL_SYS_RTIMECONTL_RQT      ("/extr/contlRqt/sys/rtimeContl")
        ,CONTL_SYS_RTIMECONTL_RPRT     ("/extr/contlRprt/sys/rtimeContl")
        ,CONTL_SYS_SETUPCHG_RQT        ("/extr/contlRqt/sys/setupChg")
        ,CONTL_SYS_SETUPCHG_RPRT       ("/extr/contlRprt/sys/setupChg")
        ,CONTL_DEV_RTIMECONTL_RQT      ("/extr/contlRqt/dev/rtimeContl")
        ,CONTL_DEV_RTIMECONTL_RPRT     ("/extr/contlRprt/dev/rtimeContl")
        ,CONTL_DEV_SETUPCHG_RQT        ("/extr/contlRqt/dev/setupChg")
        ,CONTL_DEV_SETUPCHG_RPRT       ("/extr/contlRprt/dev/setupChg")
        ,CONTL_DEV_FRMWRUDATE_RQT      ("/extr/contlRqt/dev/frmwrUdate")
        ,CONTL_DEV_FRMWRUDATE_RPRT     ("/extr/contlRprt/dev/frmwrUdate")
        ,CONTL_ITGCNVY_DATA_RQT        ("/extr/cnvy/itgData/recv")
        ,CONTL_ITGCNVY_DATA_RPRT       ("/extr/cnvyRprt/itgData/recv")
        ,CHK_SYS_CHKPACKTRCV_RQT       ("/extr/chk/sys/chkPacktRcv")
        ,CHK_DEV_CHKPACKTRCV_RQT       ("/extr/chk/dev/chkPacktRcv");

        private final String value;
        private static final HashMap<String, HttpSubUrl> map = new HashMap<String, HttpSubUrl>();

        static {
            for (HttpSubUrl httpSubUrl : HttpSubUrl.values()) {
                map.put(httpSubUrl.toString(), httpSubUrl);
            }
        }

        HttpSubUrl(String v) {
            this.value = v;
        }

        public boolean equals(String v){
            return this.value.equals(v);
        }

        public String getValue() {
            return value;
        }

        public String toString(){
            return this.value;
        }

        /**
         * Matches the whole path exactly, so "/extr/ver/gwVer" gives VER_GWVER_RQT, while a
         * trailing slash or a query string gives null.
         */
        public static HttpSubUrl fromString(String url){
            return map.get(url);
        }
    }
}
