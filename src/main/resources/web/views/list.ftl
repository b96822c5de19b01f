<html><head><meta charset="UTF-8"><title>${productName}</title></head><body>
<h1>${productName}</h1>
<table border="1"><tr><th>${labels.Web_Unit}</th><th>${labels.Web_Model}</th><th>${labels.Web_State}</th></tr>
<#list devices as device><tr><td><a href="/${device.id}">${device.id}</a></td><td>${device.model}</td><td>${device.state}</td></tr></#list>
</table>
<p><a href="/language">${labels.Web_Language}</a></p>
</body></html>
