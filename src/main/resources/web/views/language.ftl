<html><head><meta charset="UTF-8"><title>${labels.Web_Language}</title></head><body>
<form method="post" action="/language"><select name="language">
<#list languages as language><option value="${language?index}"<#if language?index == langId> selected</#if>>${language}</option></#list>
</select> <input type="submit" value="${labels.DialogOK}"></form>
</body></html>
