#!/usr/bin/env python3
"""Stand-in for the radio API server: serves its three calls on this machine from data.json.

POST /api/radios/update  body {"appName", "radios": [...]} -> {"add", "edit", "delete"} against the posted list:
     add = the data's stations whose name was not posted, edit = the data's edits whose name was posted,
     delete = the data's deletions that were posted.
GET  /api/genres                      -> {"data": [{"id", "name"}]}
GET  /api/radio/info?app=..&name=..   -> {"data": {...}} for that station, or {"data": null}
Every call needs an Api-Key header. Usage: server.py [port] [data.json]
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
DATA = sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json")


class Handler(BaseHTTPRequestHandler):
    def answer(self, status, body):
        raw = json.dumps(body).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(raw)))
        self.end_headers()
        self.wfile.write(raw)

    def allowed(self):
        if self.headers.get("Api-Key"):
            return True
        self.answer(401, {"error": "missing Api-Key"})
        return False

    def do_GET(self):
        if not self.allowed():
            return
        with open(DATA, encoding="utf-8") as f:
            data = json.load(f)
        url = urlparse(self.path)
        if url.path == "/api/genres":
            self.answer(200, {"data": data["genres"]})
        elif url.path == "/api/radio/info":
            name = parse_qs(url.query).get("name", [""])[0]
            self.answer(200, {"data": data["info"].get(name)})
        else:
            self.answer(404, {"error": "not found"})

    def do_POST(self):
        if not self.allowed():
            return
        if urlparse(self.path).path != "/api/radios/update":
            self.answer(404, {"error": "not found"})
            return
        with open(DATA, encoding="utf-8") as f:
            data = json.load(f)
        posted = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"{}")
        names = {radio.get("name") for radio in posted.get("radios", [])}
        self.answer(200, {
            "add": [s for s in data["add"] if s["name"] not in names],
            "edit": [s for s in data["edit"] if s["name"] in names],
            "delete": [n for n in data["delete"] if n in names],
        })

    def log_message(self, fmt, *args):
        sys.stderr.write("radioapi: " + fmt % args + "\n")


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", PORT), Handler).serve_forever()
