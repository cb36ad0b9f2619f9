// Shows each article's title as a link; the app turns http://redirect.com/{"action":"view","id":N}
// into opening article N.
function showArticles(data) {
    var ul = document.getElementById('articles');
    ul.innerHTML = '';
    for (var i = 0; i < data.length; i++) {
        var a = document.createElement('a');
        a.href = 'http://redirect.com/' + encodeURIComponent(JSON.stringify({action: 'view', id: data[i].id}));
        a.textContent = data[i].title;
        var li = document.createElement('li');
        li.appendChild(a);
        ul.appendChild(li);
    }
}
