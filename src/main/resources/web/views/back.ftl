<html><head><meta http-equiv="refresh" content="0; url=/${id}"></head><body><a href="/${id}">${id}</a></body></html>
