<html><head><meta charset="UTF-8"><title>${data.model}</title></head><body>
<table border="1">
<tr><td>${labels.Web_Unit}</td><td>${data.id}</td></tr>
<tr><td>${labels.Web_Model}</td><td>${data.model}</td></tr>
<tr><td>${labels.Web_Firmware}</td><td>${data.firmware}</td></tr>
<tr><td>${labels.Web_State}</td><td>${data.state}</td></tr>
<tr><td>${labels.Web_Temperature}</td><td>${data.temperature?c}</td></tr>
<tr><td>${labels.Web_Input}</td><td>${data.inputVoltage?c}</td></tr>
<tr><td>${labels.Web_Output}</td><td>${data.outputVoltage?c}</td></tr>
</table>
<p><a href="/${data.id}/control">${labels.DialogTestNow_Title}</a> <a href="/">${labels.Web_Home}</a></p>
</body></html>
