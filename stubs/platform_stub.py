#!/usr/bin/env python3
"""Stand-in for the IoT platform server.

The real platform is a server that commands devices and is not rebuilt here: this is a plain
stand-in, python3's standard library only, that lets the SDK and its example run. It speaks the
frame layout of TcpHdrVO: a 4-byte big-endian length (35 + body), a 35-byte header whose bytes 0-1
are the method type and bytes 2-9 the transaction id, and a UTF-8 JSON body.

    python3 stubs/platform_stub.py [IoTSDK.properties]

Logs devices in whose sdk.deviceId and sdk.password match the properties file, answers collection
data and keep-alives, and sends each line of its standard input, such as `led=1 mode=auto`, to
every connected device as a control request. It prints one line for each packet it gets.
"""
import itertools
import json
import re
import socketserver
import struct
import sys
import threading
import time
import uuid

# StdSysTcpCode.MthdType
ATHN_COMMCHATHN_DEV_TCP = 224
COLEC_ITGDATA_RECV = 411
KEEP_ALIVE_COMMCHATHN_TCP = 231
CONTL_ITGCNVY_DATA = 525

HEADER_LEN = 35

devices = set()
lock = threading.Lock()
transaction_ids = itertools.count(int(time.time() * 1000))


def load_properties(path):
    props = {}
    with open(path, encoding="utf-8") as f:
        for line in f:
            line = line.strip()
            if line and line[0] not in "#!" and "=" in line:
                key, value = line.split("=", 1)
                props[key.strip()] = value.strip()
    return props


def say(text):
    print(text, flush=True)


def send(sock, mthd_type, transaction_id, body):
    payload = json.dumps(body).encode("utf-8") if body is not None else b""
    header = struct.pack(">Hq", mthd_type, transaction_id).ljust(HEADER_LEN, b"\0")
    with lock:
        sock.sendall(struct.pack(">I", HEADER_LEN + len(payload)) + header + payload)


def values(data_info):
    pairs = [(v["dataTypeCd"], v["snsnVal"]) for v in data_info.get("snsnDataInfoVOs", [])]
    pairs += [(v["snsnTagCd"], v["strVal"]) for v in data_info.get("strDataInfoVOs", [])]
    return " ".join("%s=%s" % pair for pair in pairs)


class Device(socketserver.BaseRequestHandler):
    def read(self, size):
        data = b""
        while len(data) < size:
            chunk = self.request.recv(size - len(data))
            if not chunk:
                return None
            data += chunk
        return data

    def handle(self):
        with lock:
            devices.add(self.request)
        try:
            while True:
                length = self.read(4)
                frame = length and self.read(struct.unpack(">I", length)[0])
                if not frame:
                    break
                mthd_type, transaction_id = struct.unpack(">Hq", frame[:10])
                body = json.loads(frame[HEADER_LEN:].decode("utf-8") or "null")
                self.answer(mthd_type, transaction_id, body)
        finally:
            with lock:
                devices.discard(self.request)
            say("device disconnected")

    def answer(self, mthd_type, transaction_id, body):
        if mthd_type == ATHN_COMMCHATHN_DEV_TCP:
            if (body.get("deviceId"), body.get("password")) == (props.get("sdk.deviceId"), props.get("sdk.password")):
                resp = {"respCd": "100", "athnNo": uuid.uuid4().hex}
            else:
                resp = {"respCd": "205"}
            say("login txn=%d deviceId=%s respCd=%s" % (transaction_id, body.get("deviceId"), resp["respCd"]))
            send(self.request, mthd_type, transaction_id, resp)
        elif mthd_type == COLEC_ITGDATA_RECV:
            say("collection data txn=%d deviceId=%s %s" % (transaction_id, body.get("deviceId"), values(body)))
            send(self.request, mthd_type, transaction_id, {"respCd": "100"})
        elif mthd_type == KEEP_ALIVE_COMMCHATHN_TCP:
            say("keep-alive txn=%d" % transaction_id)
            send(self.request, mthd_type, transaction_id, None)
        elif mthd_type == CONTL_ITGCNVY_DATA:
            say("control ack txn=%d respCd=%s" % (transaction_id, body.get("respCd")))
        else:
            say("unknown method type %d txn=%d" % (mthd_type, transaction_id))


def send_control_requests():
    """Each line such as `led=1 mode=auto`: whole numbers go as snsnDataInfoVOs, the rest as strDataInfoVOs."""
    for line in sys.stdin:
        pairs = [token.split("=", 1) for token in line.split() if "=" in token]
        if not pairs:
            continue
        row = {
            "snsnDataInfoVOs": [{"dataTypeCd": k, "snsnVal": int(v)} for k, v in pairs if re.fullmatch(r"-?\d+", v)],
            "strDataInfoVOs": [{"snsnTagCd": k, "strVal": v} for k, v in pairs if not re.fullmatch(r"-?\d+", v)],
        }
        transaction_id = next(transaction_ids)
        with lock:
            targets = list(devices)
        sent = 0
        for sock in targets:
            try:
                send(sock, CONTL_ITGCNVY_DATA, transaction_id, {"devCnvyDataVOs": [{"cnvyRowVOs": [row]}]})
                sent += 1
            except OSError:  # the device has just gone
                pass
        say("control request txn=%d sent to %d device(s)" % (transaction_id, sent))


class Server(socketserver.ThreadingTCPServer):
    allow_reuse_address = True
    daemon_threads = True


if __name__ == "__main__":
    props = load_properties(sys.argv[1] if len(sys.argv) > 1 else "IoTSDK.properties")
    server = Server(("127.0.0.1", int(props["sdk.serverPort"])), Device)
    threading.Thread(target=send_control_requests, daemon=True).start()
    say("platform stand-in listening on 127.0.0.1:%s" % props["sdk.serverPort"])
    server.serve_forever()
