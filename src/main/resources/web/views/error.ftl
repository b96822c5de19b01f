<html><head><meta charset="UTF-8"></head><body><p>Error</p><a href="/${id}">${id}</a></body></html>
