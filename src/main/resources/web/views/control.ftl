<html><head><meta charset="UTF-8"><title>${labels.DialogTestNow_Title}</title></head><body>
<form method="post" action="control">
<p><input type="radio" name="action" value="8"<#if test.action == 8> checked</#if>>${labels.DialogTestAdd_Test10}</p>
<p><input type="radio" name="action" value="9"<#if test.action == 9> checked</#if>>${labels.DialogTestAdd_TestBatteryLow}</p>
<p><input type="radio" name="action" value="10"<#if test.action == 10> checked</#if>>${labels.DialogTestAdd_Test}
<input type="text" name="time" size="2" value="${test.time}"> ${labels.DialogTestAdd_Mins} (1 ~ 99)</p>
<input type="submit" value="${labels.DialogOK}"></form>
</body></html>
