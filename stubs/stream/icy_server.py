#!/usr/bin/env python3
"""Stand-in for a radio station's stream server (Icecast/SHOUTcast style), on this machine only.

Serves an endless stream over HTTP: tone.mp3 (made by make_audio.py) looped for any path. When the request carries
"Icy-MetaData: 1" the reply has icy-metaint and an ICY metadata block with StreamTitle='...' every
metaint bytes. The title is the "title" query parameter, else --title / ICY_TITLE.

  python3 stubs/stream/icy_server.py [PORT]       (or STREAM_PORT; default 8765; binds 127.0.0.1)
  station URL: http://127.0.0.1:8765/hq.mp3?title=Artist%20-%20Song
"""
import argparse, os, socketserver, sys, time
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))

BITRATE = 64  # kbit/s of tone.mp3
METAINT = 8000


def load_mp3():
    path = os.path.join(HERE, "tone.mp3")
    with open(path, "rb") as f:
        return f.read()


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.0"
    server_version = "IcyStandIn/1.0"

    def log_message(self, fmt, *args):
        sys.stderr.write("icy_server: " + (fmt % args) + "\n")

    def _start(self):
        url = urlparse(self.path)
        title = parse_qs(url.query).get("title", [self.server.title])[0]
        icy = self.headers.get("Icy-MetaData", "0").strip() == "1"
        self.send_response(200)
        self.send_header("Content-Type", "audio/mpeg")
        self.send_header("icy-name", "Local test stream")
        self.send_header("icy-br", str(BITRATE))
        self.send_header("Cache-Control", "no-cache")
        if icy:
            self.send_header("icy-metaint", str(METAINT))
        self.end_headers()
        return title, icy

    def do_HEAD(self):
        self._start()

    def do_GET(self):
        title, icy = self._start()
        body, rate = self.server.mp3, BITRATE * 1000 // 8
        meta = ("StreamTitle='%s';" % title.replace("'", "")).encode("utf-8")
        meta += b"\0" * (-len(meta) % 16)
        meta_block = bytes([len(meta) // 16]) + meta
        sent_audio = 0  # audio bytes since the last metadata block
        total = 0
        started = time.monotonic()
        pending = b""
        try:
            while True:
                pending += body
                while pending:
                    n = len(pending) if not icy else min(len(pending), METAINT - sent_audio)
                    self.wfile.write(pending[:n])
                    pending = pending[n:]
                    sent_audio += n
                    total += n
                    if icy and sent_audio == METAINT:
                        self.wfile.write(meta_block)
                        sent_audio = 0
                    # after a burst of BURST seconds, send no faster than real time
                    ahead = total / rate - self.server.burst - (time.monotonic() - started)
                    if ahead > 0:
                        time.sleep(ahead)
        except (BrokenPipeError, ConnectionResetError):
            pass


class Server(socketserver.ThreadingMixIn, HTTPServer):
    daemon_threads = True
    allow_reuse_address = True


def main():
    parser = argparse.ArgumentParser(description=__doc__, formatter_class=argparse.RawDescriptionHelpFormatter)
    parser.add_argument("port", nargs="?", type=int, default=int(os.environ.get("STREAM_PORT", "8765")))
    parser.add_argument("--host", default=os.environ.get("STREAM_HOST", "127.0.0.1"))
    parser.add_argument("--title", default=os.environ.get("ICY_TITLE", "Local Artist - Test Tone"))
    parser.add_argument("--burst", type=float, default=float(os.environ.get("STREAM_BURST", "20")),
                        help="seconds of audio sent at once before pacing to real time")
    args = parser.parse_args()
    server = Server((args.host, args.port), Handler)
    server.title, server.burst = args.title, args.burst
    server.mp3 = load_mp3()
    sys.stderr.write("icy_server: serving on http://%s:%d/ (title %r)\n" % (args.host, args.port, args.title))
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
