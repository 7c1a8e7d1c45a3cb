#!/usr/bin/env python3
"""Stand-in for the app's server (no registry serves it), on this machine's loopback.
Serves from data.json beside it: the old API (NewsList: the doctors of a category title, paged;
NewsTag: one doctor by id; Get_ConfigFive: the banner config), the new API (article/list,
article/category by gid, qa/list by aid, all paged) and the online-consulting page ask.html.
An unknown id answers resultcode "404". Usage: python3 server.py [port]  (default 18086)."""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)


def page(items, query):
    size = int(query.get("pagesize", "10"))
    number = int(query.get("page", "1"))
    return items[(number - 1) * size:number * size]


def reply(value, code="200"):
    return {"resultcode": code, "resultvalue": value}


def answer(path, query, base):
    if path == "/NewsList":
        return reply({"news": page([d for d in DATA["doctors"] if d["category"] == query.get("title")], query)})
    if path == "/NewsTag":
        found = [d for d in DATA["doctors"] if d["_ID"] == query.get("id")]
        return reply({"newsItem": found[0]}) if found else reply({}, "404")
    if path == "/Get_ConfigFive":
        config = DATA["config"]
        return reply({"configItem": {"about": ",".join(base + p for p in config["about"]),
                                     "referUrl": base + config["referUrl"]}})
    if path == "/article/list":
        return reply({"articleItem": page(DATA["articles"], query)})
    if path == "/article/category":
        return reply({"articleItem": page([a for a in DATA["articles"] if a["cat"] == query.get("gid")], query)})
    if path == "/qa/list":
        return reply({"articleItem": page([a for a in DATA["qa"] if a["aid"] == query.get("aid")], query)})
    return None


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        if url.path == "/ask.html":
            body, kind = DATA["ask"].encode(), "text/html; charset=utf-8"
        else:
            query = {k: v[0] for k, v in parse_qs(url.query).items()}
            result = answer(url.path, query, "http://" + self.headers["Host"])
            if result is None:
                self.send_error(404)
                return
            body, kind = json.dumps(result, ensure_ascii=False).encode(), "application/json; charset=utf-8"
        self.send_response(200)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 18086), Handler).serve_forever()
