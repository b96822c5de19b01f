<html><head><meta http-equiv="refresh" content="0; url=/"></head><body><a href="/">/</a></body></html>
